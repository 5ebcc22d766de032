/*
 * Holds a transaction's dependencies as lazy values, each built on first use and then reused.
 * createAuthRequest turns device ids into a ChallengeSession2 and logs its id. createTransaction
 * wraps that session with a fresh Retrofit API, a decoder and the shared crypto pieces in a
 * ChallengeRunner. cleanUp touches storage and clears the crypto provider.
 */
package com.garvatro.threedsobfuscation

import android.content.Context
import android.net.Uri
import com.garvatro.eventlogger.CheckoutEventLoggerExtensions
import com.garvatro.threeds.Application
import com.garvatro.threeds.Environment
import com.garvatro.threeds.domain.model.AppUrl
import com.garvatro.threeds.domain.model.ChannelDataBuilder
import com.garvatro.threeds.domain.model.UICustomization
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.Locale
import okhttp3.OkHttpClient
import org.spongycastle.jce.provider.BouncyCastleProvider
import retrofit2.Retrofit

internal class TransactionDetails(
    context: Context,
    environment: Environment,
    private val locale: Locale,
    private val uiCustomization: UICustomization?,
    appUrl: Uri?,
) {
    /**
     * Read only when collectors is first built, so it must be set before that; later changes don't
     * reach the collectors.
     */
    var requestorId: String = ""

    /**
     * Only the application context is kept, not the context passed in.
     */
    private val context = context.applicationContext

    private val config = environment.toEndpointType()
    /**
     * Passed as the timeout of every session built by createAuthRequest.
     */
    private val sdkTimeout = 15
    private val appUrl = AppUrl(appUrl)

    private val networkClient = lazy { ChallengeConfig(ScopedJobLauncher(DeviceCapabilities(this.context, true)), NoOpFlagChecker(), AppUrlHolder(this.appUrl)) }
    private val gson = lazy { GsonBuilder().disableHtmlEscaping().create() }
    /**
     * First access builds the whole chain: browserInfo, then fingerprintCollector, then collectors
     * and deviceInfo, then secureStorage.
     */
    private val channelDataBuilder = lazy { ChannelDataBuilder(browserInfo.value, gson.value) }
    private val deviceInfo = lazy { DeviceIdProvider(secureStorage.value) }
    private val collectors by lazy {
        val sdkApp = deviceInfo.value.sessionId.toString()
        // Falls back to the device's version when no requestor id has been set
        val sdkReferenceNumber = if (requestorId.isEmpty()) deviceInfo.value.version else requestorId
        // The list order is the order handed to ChallengeRequest2.
        listOf(
            DeviceInfoCollector(locale),
            FormFieldsBuilder(sdkApp, url = Application.IdcilIvg(""), sdkReferenceNumber),
            LocationStatusCollector(),
            TelephonyInfoCollector(),
            WifiFeatureCollector(),
            BluetoothDeviceInfoCollector(),
            BuildInfoProvider(),
            DeviceSettingsCollector(),
            SystemInfoCollector()
        )
    }
    /**
     * Reading this builds collectors, which fixes the requestorId they use.
     */
    private val fingerprintCollector = lazy {
        ChallengeRequest2(url = Application.IdcilIvg(""), collectors, getNetworkClient())
    }
    private val browserInfo = lazy { ThreeDsConfigProvider(fingerprintCollector.value, context) }
    private val secureStorage = lazy { EncryptedSessionStore.StorageFactory.create(context, Application.IdcilIvg("")) }
    private val idGenerator = lazy { ChallengeMapper() }
    private val jsonSerializer = lazy { ChallengeResultParser(getGson()) }
    private val securityProvider = lazy { BouncyCastleProvider() }
    private val cryptoProvider = lazy { CryptoProvider(securityProvider.value) }
    private val apiService = lazy { HttpClientFactory(getGson(), false, false) }

    fun getNetworkClient(): ChallengeConfig = networkClient.value
    fun getGson(): Gson = gson.value
    fun getDeviceInfo(): IdentifierProvider = deviceInfo.value

    /**
     * The default device is the shared lazy device info; passing another device overrides the ids
     * used.
     */
    fun createAuthRequest(
        directoryServerID: String,
        method: String,
        messageVersion: String,
        device: IdentifierProvider = getDeviceInfo(),
    ): ChallengeSession2 {
        // The order differs from the parameter order: directoryServerID, messageVersion, then
        // method.
        val dsInfo = StringTriple(directoryServerID, messageVersion, method)
        // The device's transactionId serves as both the SDK transaction reference and the id in
        // the app URL, while its sessionId is passed as transactionId.
        val sessionId = device.transactionId
        val resource = ChallengeSession2(
            directoryServer = dsInfo,
            sdkTransReference = sessionId,
            transactionId = device.sessionId,
            warning = device.version,
            timeout = sdkTimeout,
            parentUrl = appUrl.buildThreeDSAppUrl(sessionId)
        )
        CheckoutEventLoggerExtensions.log(this, SessionIdMetadataUpdater(sessionId))
        return resource
    }

    /**
     * Each call builds a new OkHttp client and Retrofit instance but reuses the shared Gson,
     * crypto provider and security provider.
     */
    fun createTransaction(session: ChallengeSession2): ChallengeRunner {
        val responseHandler = ResponseHandler()
        val client = apiService.value.buildClient(httpClient = OkHttpClient.Builder())
        // Retrofit tries converter factories in the order they were added, so the first factory
        // gets the first chance at each type.
        val retrofit = Retrofit.Builder()
            .client(client)
            .addConverterFactory(c01.k_2.f())
            .addConverterFactory(a01.a_2.g(apiService.value.gson))
            .addCallAdapterFactory(ResponseCallAdapterFactory())
            .baseUrl(Application.IdcilIvg(""))
            .build()
        val api = retrofit.create(ThreeDsApi::class.java)
        val decoder = MessageDecoder(session)
        return ChallengeRunner(session, responseHandler, decoder, cryptoProvider.value, api, getGson(), securityProvider.value)
    }

    /**
     * Reading these values creates them if they don't exist yet. A storage failure is wrapped and
     * thrown before the crypto provider is cleared.
     */
    fun cleanUp() {
        try {
            secureStorage.value.loadUuid()
        } catch (error: Exception) {
            throw ProtocolErrorException2(Application.IdcilIvg(""), error)
        }
        try {
            cryptoProvider.value.clear()
        } catch (error: Exception) {
            throw ProtocolErrorException2(Application.IdcilIvg(""), error)
        }
    }
}
