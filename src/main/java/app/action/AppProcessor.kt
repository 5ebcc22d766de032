/*
 * Routes each ChatRequest to a handler that reads or writes local storage or calls the REST
 * client, then reports the outcome as a ConversationEvent. CreateAppUser and Login both build a
 * client DTO from the settings, the stored client id and the pending push token. They call the
 * server, persist the returned user in appStorage, and wrap the result in Success or Failure
 * instead of throwing. Proactive-message requests store, remove or fetch entries in the proactive
 * store. UpdateUserInfo writes the visit type that GetAuthenticatedUser later reads back.
 */
package app.action

import app.effects.ActionHandler
import app.effects.ChatRequest
import app.effects.ClientDtoProvider
import app.effects.ConversationEvent
import app.effects.LorlaVexStorage
import app.logging.Logger
import app.proactive.storage.ProactiveMessageStore
import app.rest.AppRestClient
import app.rest.model.AppUserRequestType
import chat.client.LorlaVexSettings
import chat.client.Result
import chat.client.getOrThrow
import com.squareup.moshi.JsonDataException
import lorlavex.mapping.AuthenticationType
import lorlavex.mapping.Config
import lorlavex.mapping.toUser
import zendesk.conversationkit.android.internal.rest.model.AppUserRequestDto
import zendesk.conversationkit.android.internal.rest.user.model.LoginRequestBody
import zendesk.conversationkit.android.internal.user.Jwt

internal class AppProcessor(
    private val lorlaVexSettings: LorlaVexSettings,
    private val config: Config,
    private val appRestClient: AppRestClient,
    private val clientDtoProvider: ClientDtoProvider,
    private val appStorage: AppStorage,
    private val lorlaVexStorage: LorlaVexStorage,
    private val proactiveMessagingStorage: ProactiveMessageStore,
    private val jwtDecoder: Jwt.a_2 = Jwt.a_2()
) : ActionHandler {
    /**
     * Every branch returns a non-null event. Request types without a handler fall to the else
     * branch, which is logged and answered with Stopped rather than an error.
     */
    override suspend fun handle(action: ChatRequest): ConversationEvent? =
        when (action) {
            ChatRequest.Init -> handleInit()
            is ChatRequest.CreateAppUser -> createAppUser(action)
            is ChatRequest.ConnectionStatusChanged -> createSimpleResult(action)
            is ChatRequest.SetUserId -> setUserId(action)
            is ChatRequest.StoreProactiveMessage -> storeProactiveMessage(action)
            is ChatRequest.RemoveProactiveMessage -> removeProactiveMessage(action)
            is ChatRequest.GetProactiveMessage -> getProactiveMessage(action)
            is ChatRequest.GetAuthenticatedUser -> getAuthenticatedUser()
            is ChatRequest.UpdateUserInfo -> updateUserInfo(action)
            is ChatRequest.Login -> login(action)
            else -> {
                Logger.warn(
                    TAG,
                    "$action cannot processed."
                )
                ConversationEvent.Stopped
            }
        }

    /**
     * Reports whatever user appStorage holds, together with the fixed settings, config and stored
     * client id. The receiver of CheckForPersistedUserResult decides what to do with it.
     */
    private suspend fun handleInit(): ConversationEvent = ConversationEvent.CheckForPersistedUserResult(
        result = appStorage.getUser(),
        lorlaVexSettings = lorlaVexSettings,
        config = Result.Success(config),
        clientId = lorlaVexStorage.getClientId()
    )

    private suspend fun createAppUser(action: ChatRequest.CreateAppUser): ConversationEvent {
        val clientDto = clientDtoProvider.createClientDto(
            integrationId = lorlaVexSettings.integrationId,
            clientId = lorlaVexStorage.getClientId(),
            pendingPushToken = lorlaVexStorage.getPendingPushToken()
        )

        // Request type example: a null id, an id with no stored message, or a message whose text
        // is empty all yield CONVERSATION_START. Only non-empty text yields PROACTIVE.
        val text = getProactiveMessageText(action.proactiveMessageId)

        val appUserRequestType =
            if (text.isNullOrEmpty()) AppUserRequestType.CONVERSATION_START else AppUserRequestType.PROACTIVE

        val body = AppUserRequestDto(
            client = clientDto,
            type = appUserRequestType,
            text = text
        )

        // The user is stored only after the call and the toUser mapping both succeed, so a failure
        // leaves the stored user untouched.
        val result = try {
            val responseDto = appRestClient.createAppUser(clientDto.c(), body).toUser(config.app.id)
            appStorage.storeUser(responseDto)
            Result.Success(responseDto)
        } catch (exception: JsonDataException) {
            Logger.error(
                TAG,
                "POST request for App User Creation failed to decode malformed JSON response.",
                exception
            )
            Result.Failure(exception)
        } catch (exception: Throwable) {
            Logger.error(TAG, "Failed to create appUser.", exception)
            Result.Failure(exception)
        }

        // Returned on success and failure alike. The push token is read from storage again here,
        // so it reflects the stored value after the request.
        return ConversationEvent.CreateUserResult(
            lorlaVexSettings = lorlaVexSettings,
            config = config,
            appUser = result,
            clientId = clientDto.c(),
            persistedPushToken = lorlaVexStorage.getPendingPushToken()
        )
    }

    private suspend fun getProactiveMessageText(proactiveMessageId: Int?): String? {
        if (proactiveMessageId == null) {
            return null
        }
        return proactiveMessagingStorage.getProactiveMessage(proactiveMessageId)?.e()
    }

    private suspend fun setUserId(action: ChatRequest.SetUserId): ConversationEvent {
        // Although the request is SetUserId, only its push token is written to lorlaVexStorage,
        // and the same token is echoed back in the event.
        lorlaVexStorage.setPushToken(action.pushToken)
        return ConversationEvent.PushTokenPrepared(action.pushToken)
    }

    private suspend fun storeProactiveMessage(action: ChatRequest.StoreProactiveMessage): ConversationEvent {
        proactiveMessagingStorage.storeProactiveMessage(action.message)
        return ConversationEvent.Idle
    }

    private suspend fun removeProactiveMessage(action: ChatRequest.RemoveProactiveMessage): ConversationEvent {
        proactiveMessagingStorage.remove(action.id)
        return ConversationEvent.Idle
    }

    /**
     * A missing message becomes a Failure carrying an IllegalArgumentException inside the event.
     * Nothing is thrown to the caller.
     */
    private suspend fun getProactiveMessage(action: ChatRequest.GetProactiveMessage): ConversationEvent =
        ConversationEvent.GetProactiveMessage(proactiveMessagingStorage.getProactiveMessage(action.id).let {
            if (it == null) {
                Result.Failure(IllegalArgumentException("Couldn't find proactive message for id ${action.id}"))
            } else {
                Result.Success(it)
            }
        })

    private suspend fun getAuthenticatedUser(): ConversationEvent =
        ConversationEvent.GetVisitType(lorlaVexStorage.getVisitType())

    private suspend fun login(action: ChatRequest.Login): ConversationEvent.LoginUserResult =
        try {
            val client = clientDtoProvider.createClientDto(
                integrationId = lorlaVexSettings.integrationId,
                clientId = lorlaVexStorage.getClientId(),
                pendingPushToken = lorlaVexStorage.getPendingPushToken()
            )

            // getOrThrow throws if the token cannot be decoded. The catch below turns that into a
            // Failure result, so no server call is made.
            val jwtToken = jwtDecoder.a(action.token).getOrThrow().a()

            // The raw token is sent with the request and also kept as the user's Jwt
            // authentication type. The decoded value goes into the request body.
            val result = appRestClient.login(action.token, LoginRequestBody(jwtToken, client))
                .toUser(config.app.id, AuthenticationType.Jwt(action.token))

            appStorage.storeUser(result)

            ConversationEvent.LoginUserResult(
                lorlaVexSettings = lorlaVexSettings,
                config = config,
                result = Result.Success(result),
                lorlaVexStorage.getClientId()
            )
        } catch (e: Exception) {
            Logger.error(TAG, "Failed to login", e)
            ConversationEvent.LoginUserResult(
                lorlaVexSettings = lorlaVexSettings,
                config = config,
                result = Result.Failure(e),
                lorlaVexStorage.getClientId()
            )
        }


    private fun createSimpleResult(action: ChatRequest.ConnectionStatusChanged): ConversationEvent =
        ConversationEvent.NetworkConnectionChanged(action.connectionStatus)

    private suspend fun updateUserInfo(action: ChatRequest.UpdateUserInfo): ConversationEvent {
        // Stores the mode as the visit type that getAuthenticatedUser returns in GetVisitType.
        lorlaVexStorage.setVisitType(action.mode)
        return ConversationEvent.Idle
    }

    companion object {
        /**
         * Tag used for every warning and error this class logs.
         */
        private const val TAG = "AppActionProcessor"
    }
}
