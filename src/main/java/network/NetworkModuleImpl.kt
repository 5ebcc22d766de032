/*
 * Builds Retrofit instances for each ServiceAuthMode, on OkHttp clients whose parts are created
 * lazily the first time they are used. init must run first, because the converter factory, the
 * shared client's cache and pool, and moduleResource all read the moshi and provider it stores.
 * One shared client carries sessionStore, authRepository and stateStore, plus cacheService as its
 * authenticator. Other modes get a new plain client on each call. The refresh API is also built on
 * a plain client, so its own 401 responses never reach cacheService.
 */
package network

import android.content.Context
import app.datadog.DatadogConfig
import app.datadog.RequestAttributesProvider
import app.datadog.RumSampler
import app.di.ServiceLocator
import app.http.util.MaxSizeInterceptor as DataStore
import app.network.auth.RefreshTokenRepository
import app.network.handler.RequestExecutionHandler
import app.network.interceptors2.AppHeadersInterceptor
import app.network.interceptors2.CacheControlInterceptor as StateStore
import app.network.interceptors2.HttpCacheModule
import app.network.interceptors2.TimeoutInterceptor as SessionStoreImpl
import app.network.interceptors2.TokenRefreshAuthenticator
import app.network3.OkHttpResources as ResourceHelper
import app.network.service.ApplicationStateService as NetworkLoggerImpl
import app.network.service.IApplicationStateService as NetworkLogger
import brotli.BrotliBodyDecoder as TokenStorage
import brotli.BrotliInterceptor as TokenStorageWrapper
import app.tags.NamedTagL
import com.jalverex.fever.data.api.RefreshTokenApi as RefreshTokenAPI
import com.squareup.moshi.Moshi
import logging.Logger
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object NetworkModuleImpl : NetworkComponent {
    private val networkLogger: NetworkLogger by lazy { NetworkLoggerImpl() }
    /**
     * Set only by init, so reading converterFactory before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var moshi: Moshi
    private lateinit var networkModuleResourceProvider: NetworkResourceProvider

    private fun createInterceptor(context: Context): Interceptor =
        HttpCacheModule.createCacheInterceptor(context)

    private var appInterceptor: Interceptor? = null
    /**
     * Keeps the provider it sees on first read, so moduleResource keeps returning that provider
     * even if init later stores another.
     */
    private val resourceProviderLazy by lazy { networkModuleResourceProvider }
    private val converterFactory: Converter.Factory by lazy { MoshiConverterFactory.create(moshi) }
    private val resourceHelper: ResourceHelper by lazy {
        ResourceHelper(
            networkModuleResource = networkModuleResourceProvider
        )
    }
    private val dataStore: DataStore by lazy { DataStore() }
    private val sessionStore by lazy { SessionStoreImpl() }
    /**
     * Built the first time okHttpClient is used. It takes Logger from ServiceLocator at that
     * moment, so Logger must already be registered by then.
     */
    private val authRepository by lazy {
        AppHeadersInterceptor(
            networkModuleResource = networkModuleResourceProvider,
            feverPreferences =  createMetricsLogger(),
            logger =  ServiceLocator.instance.get<Logger>(),
            requestExecutionHandler = trackingService,
            zipResolver = TokenStorageWrapper(TokenStorage())
        )
    }
    private val stateStore by lazy { StateStore() }
    /**
     * Uses the FEVER2_NO_AUTH service, whose client has no authenticator, so a refresh request
     * that gets a 401 does not loop back into cacheService.
     */
    private val refreshTokenApi by lazy {
        getRetrofitService(ServiceAuthMode.FEVER2_NO_AUTH).create(RefreshTokenAPI::class.java)
    }
    private val assetsService by lazy {
        RefreshTokenRepository(
            refreshTokenApi = refreshTokenApi,
            feverPreferences =  createMetricsLogger(),
        )
    }
    /**
     * Installed as the authenticator of okHttpClient, which OkHttp calls when a response comes
     * back 401. It is given assetsService as its refresh repository.
     */
    private val cacheService by lazy {
        TokenRefreshAuthenticator(
            refreshTokenRepository = assetsService,
            feverPreferences =  createMetricsLogger()
        )
    }

    /**
     * Each call builds a new client with OkHttp's default cache and connection pool. Only
     * stripeEndpoint and then the shared datadogConfig are added.
     */
    private fun createOkHttpClient(): OkHttpClient = OkHttpClient()
        .newBuilder()
        .addInterceptor(stripeEndpoint)
        .addInterceptor(datadogConfig)
        .configureBuilder()
        .build()

    /**
     * Sends the calls to Stripe's API (the fixed host StripeApi names) to the DEBUG_STRIPE_ENDPOINT preference when
     * it is set, as DEBUG_ENDPOINT points the app's own hosts elsewhere.
     */
    private val stripeEndpoint = Interceptor { chain ->
        val request = chain.request()
        // Only Stripe's calls read the preference; every other request goes on as it is.
        val endpoint = if (request.url.host != "api.stripe.com") null
        else createMetricsLogger().getString(PrefKey.DEBUG_STRIPE_ENDPOINT)?.toHttpUrlOrNull()
        if (endpoint == null) chain.proceed(request)
        else chain.proceed(request.newBuilder().url(request.url.newBuilder().scheme(endpoint.scheme).host(endpoint.host).port(endpoint.port).build()).build())
    }

    /**
     * Shared by FEVER2_AUTH and FEVER_SEARCH. Interceptors run in the order they are added, so
     * sessionStore sees the request first and datadogConfig sees it last.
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
     * One instance is reused by every client, both the shared one and each one from
     * createOkHttpClient. RequestAttributesProvider must be in ServiceLocator before the first
     * client is built.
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

    /**
     * Always enabled with a fixed rate, and created on the first use of datadogConfig.
     */
    private val rumSampler by lazy {
        object : RumSampler {
            override val isEnabled: Boolean = true
            override val sampleRate: Float = 0.07f
        }
    }

    // Hook for extra client configuration; currently returns the builder unchanged
    private fun OkHttpClient.Builder.configureBuilder(): OkHttpClient.Builder {
        return this
    }

    /**
     * Looks up the store in ServiceLocator on every call, so stripeEndpoint reads the current
     * value on each Stripe request.
     */
    fun createMetricsLogger(): PrefsStore {
        return ServiceLocator.instance.get<PrefsStore>(qualifier = NamedTagL)
    }

    private val trackingService by lazy {
        RequestExecutionHandler(
            feverPreferences = createMetricsLogger()
        )
    }

    override val moduleResource: NetworkResourceProvider
        get() = resourceProviderLazy

    /**
     * Each call builds a new ServiceConfig and Retrofit, so repeated calls never return the same
     * instance.
     */
    override fun getRetrofitService(client: ServiceAuthMode): Retrofit {
        return when (client) {
            ServiceAuthMode.FEVER2_AUTH ->
                ServiceConfig.AuthFever2(
                    okHttpClient = this.okHttpClient,
                    converter = converterFactory,
                    createMetricsLogger()
                ).retrofit

            // This mode, FEVER_ASSETS and FEVER_TRACKING get a new client from createOkHttpClient
            // on every call, with no auth interceptors, cache or authenticator.
            ServiceAuthMode.FEVER2_NO_AUTH ->
                ServiceConfig.NoAuthFever2(
                    okHttpClient = createOkHttpClient(),
                    converter = converterFactory,
                    createMetricsLogger()
                ).retrofit

            ServiceAuthMode.FEVER_ASSETS ->
                ServiceConfig.FeverAssets(
                    okHttpClient = createOkHttpClient(),
                    converter = converterFactory,
                    createMetricsLogger()
                ).retrofit

            ServiceAuthMode.FEVER_SEARCH ->
                ServiceConfig.FeverSearch(
                    okHttpClient = okHttpClient,
                    converter = converterFactory,
                    createMetricsLogger()
                ).retrofit
            ServiceAuthMode.FEVER_TRACKING ->
                ServiceConfig.FeverTracking(
                    okHttpClient = createOkHttpClient(),
                    converter = converterFactory,
                    createMetricsLogger()
                ).retrofit
        }
    }

    /**
     * Must run before getRetrofitService, moduleResource or any lazy value that reads moshi or the
     * provider. It only stores values and builds no client.
     */
    override fun init(
        context: Context,
        networkModuleConfiguration: NetworkModuleConfiguration
    ) {
        this.moshi = networkModuleConfiguration.moshi
        this.networkModuleResourceProvider = networkModuleConfiguration.networkModuleResource
        this.appInterceptor = createInterceptor(context)
    }

    /**
     * Usable before init, since NetworkLoggerImpl is built without either stored value.
     */
    override val logger: NetworkLogger
        get() = this.networkLogger
}
