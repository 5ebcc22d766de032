package network

import android.content.Context
import app.datadog.DatadogConfig
import app.datadog.RequestAttributesProvider
import app.datadog.RumSampler
import app.di.ServiceLocator
import app.network.challenge.ChallengeResponse2
import app.network.impl.AppInterceptorFactory
import app.network.impl.AuthRepository
import app.network.impl.CacheService
import app.network.impl.DataStore
import app.network.impl.SessionStoreImpl
import app.network.impl.StateStore
import app.network.remote.AssetsService
import app.network.remote.SearchService
import app.network.resource.ResourceHelper
import app.network.service.NetworkLogger
import app.network.service.NetworkLoggerImpl
import app.network.storage.TokenStorage
import app.network.storage.TokenStorageWrapper
import app.network.token.TokenRefresher
import app.network.tracking.TrackingService
import app.tags.NamedTagL
import com.jalverex.network.token.RefreshTokenAPI
import com.squareup.moshi.Moshi
import logging.Logger
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import prefs.storage.PrefsStore
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object NetworkModuleImpl : NetworkComponent {
    private val networkLogger: NetworkLogger by lazy { NetworkLoggerImpl() }
    /**
     * Set by init; every lazy that builds a converter or Retrofit service reads it, so
     * getRetrofitService before init throws UninitializedPropertyAccessException.
     */
    private lateinit var moshi: Moshi
    private lateinit var networkModuleResourceProvider: NetworkResourceProvider

    private fun createInterceptor(context: Context): Interceptor =
        AppInterceptorFactory.create(context)

    private var appInterceptor: Interceptor? = null
    /**
     * Captures the provider on first access, so moduleResource before init throws, and a later
     * init does not change what it returns.
     */
    private val resourceProviderLazy by lazy { networkModuleResourceProvider }
    /**
     * Built once from the Moshi given to the first init, and shared by every Retrofit service.
     */
    private val converterFactory: Converter.Factory by lazy { MoshiConverterFactory.create(moshi) }
    private val resourceHelper: ResourceHelper by lazy {
        ResourceHelper(
            resourceProvider = networkModuleResourceProvider
        )
    }
    private val dataStore: DataStore by lazy { DataStore() }
    private val sessionStore by lazy { SessionStoreImpl() }
    private val authRepository by lazy {
        AuthRepository(
            resourceProvider = networkModuleResourceProvider,
            metricsLogger =  createMetricsLogger(),
            logger =  ServiceLocator.instance.get<Logger>(),
            trackingService = trackingService,
            storage = TokenStorageWrapper(TokenStorage())
        )
    }
    private val stateStore by lazy { StateStore() }
    /**
     * Uses the no-auth client, so the token refresh call never passes through the auth
     * interceptors that might need that same refresh.
     */
    private val refreshTokenApi by lazy {
        getRetrofitService(ServiceAuthMode.FEVER2_NO_AUTH).create(RefreshTokenAPI::class.java)
    }
    private val searchService by lazy {
        SearchService(ChallengeResponse2.create(), refreshTokenApi, ServiceLocator.instance.get<Logger>())
    }
    private val assetsService by lazy {
        AssetsService(
            searchService = searchService,
            metricsLogger =  createMetricsLogger(),
        )
    }
    private val cacheService by lazy {
        CacheService(
            assetsService = assetsService,
            metricsLogger =  createMetricsLogger()
        )
    }

    /**
     * Builds a fresh client on each call, with no cache, connection pool or auth interceptors; the
     * no-auth, assets and tracking services each get their own.
     */
    private fun createOkHttpClient(): OkHttpClient = OkHttpClient()
        .newBuilder()
        .addInterceptor(datadogConfig)
        .configureBuilder()
        .build()

    /**
     * Shared by the auth and search services. Interceptors run in the order they are added:
     * session, auth, state, then Datadog. The authenticator is only consulted when a response asks
     * for credentials.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient()
            .newBuilder()
            .cache(resourceHelper.createCache())
            .connectionPool(resourceHelper.createConnectionPool())
            .addInterceptor(sessionStore)
            .addInterceptor(authRepository)
            .addInterceptor(stateStore)
            .authenticator(cacheService)
            .addInterceptor(datadogConfig)
            .configureBuilder()
            .build()
    }

    /**
     * Reads rumSampler and the ServiceLocator on first use, so RequestAttributesProvider must be
     * registered before any client is built.
     */
    private val datadogConfig by lazy {
        val knownHosts = listOf("service.example")

        // Obtiene el proveedor de atributos desde el ServiceLocator
        val requestAttributesProvider = ServiceLocator.instance.get<RequestAttributesProvider>()

        DatadogConfig(
            clientToken = "fever_datadog_sdk",
            knownHosts = knownHosts,
            requestAttributesProvider = requestAttributesProvider,
            sampler = rumSampler
        )
    }

    private val rumSampler by lazy {
        object : RumSampler {
            override val isEnabled: Boolean = true
            /**
             * Fraction from 0 to 1, so about 7 in 100 sessions are sampled.
             */
            override val sampleRate: Float = 0.07f
        }
    }

    // Hook for extra client configuration; currently returns the builder unchanged
    private fun OkHttpClient.Builder.configureBuilder(): OkHttpClient.Builder {
        return this
    }

    /**
     * Fetches from the ServiceLocator on every call rather than caching, so each caller gets
     * whatever is registered at that moment.
     */
    fun createMetricsLogger(): PrefsStore {
        return ServiceLocator.instance.get<PrefsStore>(qualifier = NamedTagL)
    }

    private fun createTokenRefresher(): TokenRefresher {
        return TokenRefresher(
            metricsLogger = createMetricsLogger()
        )
    }

    private val trackingService by lazy {
        TrackingService(
            tokenRefresher = createTokenRefresher()
        )
    }

    override val moduleResource: NetworkResourceProvider
        get() = resourceProviderLazy

    /**
     * Each call builds a new Retrofit; callers that need one instance should keep it themselves.
     */
    override fun getRetrofitService(client: ServiceAuthMode): Retrofit {
        return when (client) {
            ServiceAuthMode.FEVER2_AUTH ->
                Composer.Fever2Auth(
                    okHttpClient = this.okHttpClient,
                    converterFactory = converterFactory,
                    createMetricsLogger()
                ).build()

            ServiceAuthMode.FEVER2_NO_AUTH ->
                Composer.Fever2NoAuth(
                    okHttpClient = createOkHttpClient(),
                    converterFactory = converterFactory,
                    createMetricsLogger()
                ).build()

            ServiceAuthMode.FEVER_ASSETS ->
                Composer.Assets(
                    okHttpClient = createOkHttpClient(),
                    converterFactory = converterFactory,
                ).build()

            ServiceAuthMode.FEVER_SEARCH ->
                Composer.Search(
                    okHttpClient = okHttpClient,
                    converterFactory = converterFactory,
                    createMetricsLogger()
                ).build()
            ServiceAuthMode.FEVER_TRACKING ->
                Composer.Tracking(
                    okHttpClient = createOkHttpClient(),
                    converterFactory = converterFactory,
                ).build()
        }
    }

    /**
     * Must run before anything else here; calling it again replaces moshi and the provider, but
     * the lazies already built keep the old values.
     */
    override fun init(
        context: Context,
        networkModuleConfiguration: NetworkModuleConfiguration
    ) {
        this.moshi = networkModuleConfiguration.moshi
        this.networkModuleResourceProvider = networkModuleConfiguration.networkModuleResource
        this.appInterceptor = createInterceptor(context)
    }

    override fun getLogger(): NetworkLogger {
        return this.networkLogger
    }
}
