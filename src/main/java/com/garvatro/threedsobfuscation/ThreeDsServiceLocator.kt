package com.garvatro.threedsobfuscation

import com.garvatro.sessions.data.mapper.KeyMapper
import com.garvatro.sessions.data.network.SessionsTypeAdapterFactory
import com.google.gson.GsonBuilder
import org.spongycastle.jce.provider.BouncyCastleProvider

/**
 * This class contains and creates the different services and dependencies used by the 3DS Handlers.
 * @param environment is the selected environment for this library.
 * @param supportedProtocolVersions is the supported protocol versions for the cardholder interactions between the SDK and the ACS
 * @param consumerUserAgent is the user agent to be used by the library
 */
internal class ThreeDsServiceLocator(
    private val environment: Environment2,
    private val supportedProtocolVersions: List<StringKey>,
    private val consumerUserAgent: String
) {
    private val sessionsGson =
        GsonBuilder()
            .registerTypeAdapterFactory(SessionsTypeAdapterFactory())
            .create()

    @Suppress("UnsafeThirdPartyFunctionCall")
    private val sessionsApi by lazy {
        SessionApiProvider(
            environment,
            supportedProtocolVersions,
            consumerUserAgent,
            sessionsGson,
            false,
            true
        ).create()
    }

    private val encryptionProvider by lazy {
        BouncyCastleProvider()
    }

    private val keyGenerator by lazy {
        CheckoutKeyGenerator(encryptionProvider)
    }

    private val encryptionHandler by lazy {
        SignatureHandler(
            encryptionProvider,
            keyGenerator,
            true
        )
    }

    private val sessionsDataSource by lazy {
        SessionsDataSource(encryptionHandler, sessionsGson)
    }

    private val sessionsRepository by lazy { SessionsRepository(sessionsDataSource, KeyMapper()) }

    private val dataTransformer by lazy { NoOpTransformer() }

    /**
     * This creates a [CreateChallengePayload] based on the given information.
     */
    fun createSessionsHandler(): CreateChallengePayload {
        return CreateChallengePayload(sessionsDataSource, KeyMapper())
    }

    /**
     * This creates a [Exchangeable] based on the given information.
     */
    fun createSessionsService(): Exchangeable {
        return SessionsService(
            sessionsApi,
            sessionsGson,
            sessionsRepository,
            dataTransformer
        )
    }
}
