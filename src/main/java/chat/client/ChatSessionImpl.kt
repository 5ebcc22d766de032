/*
 * Implements ChatSession by turning each call into a Request object and handing it to api, which
 * comes from the component ConversationService.factory builds for the Context. Initialize has to
 * run before the others: it passes api to store and then sends the initialization request. Login,
 * user lookup and refresh share one mutex, so within a session those three never run at the same
 * time. Listener and event methods call api directly without building a Request.
 */
package chat.client

import android.content.Context
import app.effects.ConversationService
import app.effects.Request
import lorlavex.mapping.ActivityData
import lorlavex.mapping.Config
import lorlavex.mapping.RequestMode
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kv0.k0_2
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.ConversationsPagination
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.ProactiveMessage
import zendesk.conversationkit.android.model.User

class ChatSessionImpl(
    context: Context,
) : ChatSession {
    private val apiComponent = ConversationService.factory.create(context)
    private val api = apiComponent.store
    private val store = apiComponent.repository

    /**
     * Only c, e and i take this lock, so a login, a user fetch and a refresh never overlap, while
     * every other call runs without waiting.
     */
    private val mutex = Mutex()

    private val stateFlow: k0_2<ConnectionStatus> = api.g()

    override suspend fun a(): Result<RequestMode> = api.a(Request.GetRequestMode)

    override suspend fun b(message: Message, conversationId: String): Result<Message> =
        api.a(Request.SendMessage(message, conversationId))

    override suspend fun c(jwt: String): Result<User> =
        mutex.withLock {
            api.a(Request.Login(jwt))
        }

    override suspend fun d(proactiveMessageId: Int): Result<ProactiveMessage> =
        api.a(Request.GetProactiveMessage(proactiveMessageId))

    override suspend fun e(proactiveMessageId: Int?): Result<User> =
        mutex.withLock {
            api.a(Request.GetUser(proactiveMessageId))
        }

    /**
     * The outcome of the tracking request is dropped, so callers get no success or failure back,
     * and the same holds for the other Unit-returning calls.
     */
    override suspend fun f(activityData: ActivityData, conversationId: String) {
        api.a<Unit>(Request.TrackActivity(activityData, conversationId))
    }

    override suspend fun g(conversationId: String, beforeTimestamp: Double): Result<List<Message>> {
        return api.a(Request.GetMessages(conversationId, beforeTimestamp))
    }

    /**
     * The single event is wrapped in a one-element list before it is handed to api.
     */
    override fun h(event: Event2) {
        api.j(listOf(event))
    }

    override suspend fun i(): Result<Unit> =
        mutex.withLock {
            api.a(Request.Refresh)
        }

    override fun j(): User? = api.h()

    override suspend fun k(proactiveMessageId: Int?): Result<Conversation> =
        api.a(Request.GetConversationByProactiveMessage(proactiveMessageId))

    override suspend fun l(conversationId: String): Result<Conversation> {
        return api.a(Request.GetConversationById(conversationId))
    }

    override suspend fun m(proactiveMessage: ProactiveMessage) {
        api.a<Unit>(Request.HandleProactiveMessage(proactiveMessage))
    }

    override suspend fun n(offset: Int): Result<ConversationsPagination> {
            return api.a(Request.GetConversations(offset))
    }

    /**
     * The Request takes conversationId first, the reverse of this method's parameter order.
     */
    override suspend fun o(proactiveMessageId: Int?, conversationId: String): Result<Conversation> =
        api.a(Request.GetConversationForProactiveMessage(conversationId, proactiveMessageId))

    override fun p(listener: ChatListener) {
        api.d(listener)
    }

    override suspend fun q(proactiveMessageId: Int) {
        api.a<Unit>(Request.DismissProactiveMessage(proactiveMessageId))
    }

    override suspend fun r() {
        api.a<Unit>(Request.Logout)
    }

    override suspend fun s(): String = api.f().a()

    override suspend fun t() {
        api.a<Unit>(Request.ClearUser)
    }

    override fun u(listener: ChatListener) {
        api.k(listener)
    }

    override suspend fun v(visitType: RequestMode) {
        api.a<Unit>(Request.SendVisitType(visitType))
    }

    override suspend fun w(pushNotificationToken: String) {
        api.a<Unit>(Request.RegisterPushToken(pushNotificationToken))
    }


    /**
     * ChatClient.connect calls this once, right after construction, and returns the session only
     * when this yields Success.
     */
    suspend fun initialize(lorlaVexSettings: LorlaVexSettings, authenticationConfig: Config?): Result<Config> {
        // Hands api to store before any request is sent, so this line has to stay ahead of the
        // initialize request.
        store.b(api)
        // A non-null config selects InitializeWithConfig and null selects InitializeWithoutConfig;
        // either way the result comes straight from api.
        val request =
            if (authenticationConfig != null)
                Request.InitializeWithConfig(lorlaVexSettings, authenticationConfig)
            else
                Request.InitializeWithoutConfig(lorlaVexSettings)
        return api.a(request)
    }
}
