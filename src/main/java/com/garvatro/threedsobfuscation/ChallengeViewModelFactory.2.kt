/*
 * Builds the ChallengeViewModel from the session cached in ChallengeStore plus the SDK parameters.
 * create accepts only classes assignable from ChallengeViewModel and throws
 * IllegalArgumentException for anything else. createViewModel derives an auth request and an EMV
 * transaction from the cached session, wires one channel data source into an AuthenticationFlow,
 * and builds a Retrofit-backed ChallengeFormApi for the ThreeDsChallengeHandler. All of these,
 * plus timing values, go into the view model. ChallengeStore must hold a session before create is
 * called, or InvalidStateException is thrown.
 */
package com.garvatro.threedsobfuscation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garvatro.threeds.Application
import converter.DefaultConverterFactory
import java.util.concurrent.TimeUnit
import jsonconverter.JsonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit

internal class ChallengeViewModelFactory(private val sdkParams: SdkParams) : ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(ChallengeViewModel::class.java)) {
            createViewModel() as T
        } else {
            throw IllegalArgumentException(Application.IdcilIvg("") + modelClass)
        }

    fun createViewModel(): ChallengeViewModel {
        // Fails fast when nothing is cached, because every later step reads from this one session
        // object.
        val serviceSession = ChallengeStore.cachedState ?: throw InvalidStateException(
            Application.IdcilIvg(""),
            Application.IdcilIvg("")
        )
        val challengeSession = serviceSession.createAuthRequest(
            directoryServerId = sdkParams.directoryServerId,
            tokenId = sdkParams.tokenId,
            messageVersion = sdkParams.messageVersion
        )

        // The name is compared ignoring case, so a value differing only in letter case still
        // matches; an unmatched or absent mode gives null, not an error.
        val challengeMode = ChallengeMode.values().find {
            it.name.equals(sdkParams.challengeMode, true)
        }

        // The session timeout is taken as minutes, so a value of 5 becomes 300000 milliseconds.
        val timeout = TimeUnit.MINUTES.toMillis(challengeSession.timeout.toLong())

        val emvTransaction = serviceSession.createTransaction(challengeSession)

        val challengeInteractor = ChallengeInteractor(emvTransaction)

        val sessionService = SessionServiceSetup(
            token = serviceSession.token,
            httpConnectionConfig = HttpConnectionConfigStore.httpConnectionConfig,
            publicKey = Application.IdcilIvg(""),
            eventLogger = EventLoggerStore.eventLogger
        )
        val channelDataSource =
            ChannelDataSource(
                sessionService,
                serviceSession.channelDataBuilder.value
            )
        // The same ChannelDataSource instance fills three constructor slots, so all three roles
        // share its state.
        val authFlow = AuthenticationFlow(
            emvTransaction,
            challengeSession.channelParameters,
            channelDataSource,
            channelDataSource,
            channelDataSource
        )

        val challengeHandler = ChallengeHandler(
            challengeSession,
            challengeInteractor
        )

        val client = EmptyHolder()

        // The API service's client setup and its Gson instance are reused for this Retrofit
        // instance, keeping form calls on the same HTTP settings and JSON mapping.
        val hal9000 = serviceSession.apiService.value

        val okHttpClientBuilder = OkHttpClient.Builder()

        val okHttpClient = hal9000.buildClient(okHttpClientBuilder)

        // Retrofit asks converter factories in the order they are added, so the default converter
        // gets the first chance before the JSON one.
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(DefaultConverterFactory.create())
            .addConverterFactory(JsonConverterFactory.create(hal9000.gson))
            .addCallAdapterFactory(ResponseCallAdapterFactory())
            .baseUrl(Application.IdcilIvg(""))
            .build()

        val challengeFormApi = retrofit.create(ChallengeFormApi::class.java)

        val nextLevelChallengeHandler = ThreeDsChallengeHandler(
            ThreeDS1ChallengeInteractor(
                client,
                challengeFormApi
            )
        )

        return ChallengeViewModel(
            serviceSession.uiCustomization,
            serviceSession.locale,
            challengeMode,
            challengeSession,
            challengeHandler,
            serviceSession.idGenerator.value,
            nextLevelChallengeHandler,
            serviceSession.jsonSerializer.value,
            2000L,
            1000L,
            timeout,
            authFlow
        )
    }
}
