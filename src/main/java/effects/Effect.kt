/*
 * Defines a closed set of value types, each describing one outcome or input, most pairing a
 * generic Result with the context needed to act on it, such as settings, config, client id, user
 * or conversation. Because the hierarchy is sealed, a Kotlin when over Effect can be exhaustive,
 * so adding a subtype makes every such exhaustive when fail to compile until it handles the new
 * case. Objects cover cases without data, while data classes compare by their fields.
 */
package effects

import lorlavex.mapping.ActivityEvent
import lorlavex.mapping.Config
import lorlavex.mapping.RequestMode
import bs0.c0_2
import lorlavex.ConnectionStatus
import lorlavex.LorlaVexSettings
import lorlavex.Result
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.ConversationsPagination
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.ProactiveMessage
import zendesk.conversationkit.android.model.User

sealed class Effect {

    // Idle / general lifecycle
    object Idle : Effect()
    /**
     * Objects are singletons, so Idle and Stopped carry no data and each has exactly one instance.
     */
    object Stopped : Effect()

    data class SettingsAndConfigReceived(val lorlaVexSettings: LorlaVexSettings, val config: Config) : Effect()
    data class UserAccessRevoked(val lorlaVexSettings: LorlaVexSettings, val config: Config, val result: Result<Any>) : Effect()
    data class ConfigResultReceived(val lorlaVexSettings: LorlaVexSettings, val result: Result<Config>) : Effect()
    data class SettingsReceived(val lorlaVexSettings: LorlaVexSettings): Effect()
    data class PersistedUserReceived(val user: User) : Effect()

    // User lifecycle
    data class CreateUserResult(
        val lorlaVexSettings: LorlaVexSettings,
        val config: Config,
        val result: Result<User>,
        val clientId: String,
        val pendingPushToken: String? = null,
    ) : Effect()

    // region Authentication
    data class LoginUserResult(
        val lorlaVexSettings: LorlaVexSettings,
        val config: Config,
        val result: Result<User>,
        val clientId: String,
    ) : Effect()

    /**
     * Unlike LoginUserResult, this carries only the user result, with no settings, config or
     * client id.
     */
    data class AlreadyLoggedInResult(val result: Result<User>) : Effect()

    data class LogoutUserResult(
        val lorlaVexSettings: LorlaVexSettings,
        val config: Config,
        val result: Result<Any>,
    ) : Effect()

    // endregion
    data class CheckForPersistedUserResult(
        val user: User?,
        val lorlaVexSettings: LorlaVexSettings,
        val result: Result.Success<Config>,
        val clientId: String
    ) : Effect()


    /**
     * persistedConversation defaults to null, so callers that omit it produce an effect without a
     * conversation.
     */
    data class RefreshUserResult(val result: Result<User>, val persistedConversation: Conversation? = null) : Effect()


    // Conversation lifecycle
    data class CreateConversationResult(val result: Result<Conversation>, val user: User) : Effect()
    data class GetConversationResult(val result: Result<Conversation>, val shouldRefresh: Boolean) : Effect()
    /**
     * Same fields as GetConversationResult; the separate type lets a when branch on the case, and
     * data class equality never treats the two as equal.
     */
    data class ProactiveMessageReferral(val result: Result<Conversation>, val shouldRefresh: Boolean) : Effect()
    data class RefreshConversationResult(val result: Result<Conversation>) : Effect()
    /**
     * conversationId is non-null while conversation may be null, so the id is present even when no
     * conversation object is supplied.
     */
    data class MessageReceived(val message: Message, val conversationId: String, val conversation: Conversation?) : Effect()
    data class LoadMoreMessages(
        val conversationId: String,
        val conversation: Conversation?,
        val beforeTimestamp: Double,
        val result: Result<List<Message>>
    ) : Effect()

    data class MessagePrepared(val message: Message, val conversationId: String, val conversation: Conversation?) : Effect()
    /**
     * Here the message itself is nullable, unlike MessageReceived and MessagePrepared.
     */
    data class SendMessageResult(
        val result: Result<Message>,
        val conversationId: String,
        val message: Message?,
        val conversation: Conversation?
    ) : Effect()

    // Connection status
    sealed interface ConnectionStatusProvider {
        // Abstract property that every implementer must override.
        val connectionStatus: ConnectionStatus
    }

    /**
     * Both connection effects implement ConnectionStatusProvider, so code can read
     * connectionStatus from either through one is-check; being sealed, the interface can only be
     * implemented within this module and package.
     */
    data class NetworkConnectionChanged(override val connectionStatus: ConnectionStatus): Effect(), ConnectionStatusProvider
    data class RealtimeConnectionChanged(override val connectionStatus: ConnectionStatus): Effect(), ConnectionStatusProvider

    // Push token
    data class PushTokenPrepared(val pushToken: String) : Effect()
    /**
     * The pushToken is kept beside the result, so the token remains known whether the result
     * succeeded or failed.
     */
    data class PushTokenUpdateResult(val result: Result<c0_2>, val pushToken: String) : Effect()

    // Activity events
    data class ActivityEventReceived(val activityEvent: ActivityEvent, val conversation: Conversation?) : Effect()

    // Visit & proactive messaging
    data class GetVisitType(val visitType: RequestMode) : Effect()
    data class GetProactiveMessage(val result: Result<ProactiveMessage>) : Effect()

    data class ReAuthenticateUser(val jwt: String) : Effect()

    /**
     * Added and removed results differ in payload: the removed case carries only a String rather
     * than a Conversation.
     */
    data class ConversationAddedResult(val result: Result<Conversation>) : Effect()
    data class ConversationRemovedResult(val result: Result<String>) : Effect()
    data class GetConversationsResult(val result: Result<ConversationsPagination>) : Effect()
}
