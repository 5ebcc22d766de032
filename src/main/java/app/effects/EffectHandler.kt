/*
 * Translates each Effect into an EffectOutcome that either ends with a result or continues with a
 * following action, along with any recomputed access level, mapped events and supplementary
 * actions. The public map first asks EffectMapper for the effect's events, then dispatches on the
 * effect's type to a private helper or an inline Ends. Access levels come from AccessLevelBuilder,
 * built from settings, config, a user or the anonymous level depending on the effect. Apart from
 * the two injected collaborators the handler keeps no state, so each call works only from its
 * argument and those collaborators.
 */
package app.effects

import app.common.ConnectionStatus
import app.common.Event2
import app.common.Result.Failure
import app.common.Result.Success
import app.common.ResultError.StoppedError
import app.effects.ActivityHelper.*
import app.effects.Effect.*
import app.effects.EffectOutcome.Continues
import app.effects.EffectOutcome.Ends
import java.util.Locale
import zendesk.conversationkit.android.model.User

class EffectHandler(
    private val effectMapper: EffectMapper,
    private val accessLevelBuilder: AccessLevelBuilder
) {
    /**
     * Revoked access falls back to the settings-and-config access level and ends with the effect's
     * own result, keeping the mapped events.
     */
    private fun mapAccessEffect(effect: UserAccessRevoked, mappedEvents: List<Event2>): EffectOutcome =
        accessLevelBuilder.forSettings(effect.settings, effect.config).let { newAccessLevel ->
            Ends(newAccessLevel, mappedEvents, result = effect.result)
        }

    /**
     * Settings alone give an access level through fromSettings, and processing continues with
     * AppReceivedSettings; the mapped events are not carried.
     */
    private fun mapCacheEffect(effect: SettingsReceived): EffectOutcome =
        accessLevelBuilder.fromSettings(effect.settings).let { newAccessLevel ->
            Continues(newAccessLevel, followingAction = AppReceivedSettings)
        }

    /**
     * The access level again comes from settings only; the config is not used for it but is passed
     * on inside the ConfigReceived following action.
     */
    private fun mapUploadEffect(effect: SettingsAndConfigReceived): EffectOutcome =
        Continues(
            accessLevelBuilder.fromSettings(effect.settings),
            followingAction = ConfigReceived(effect.config)
        )

    /**
     * Leaves the access level unchanged and reports only the mapped events and the send result.
     */
    private fun mapMessageReadEffect(effect: SendMessageResult, mappedEvents: List<Event2>): EffectOutcome =
        Ends(events = mappedEvents, result = effect.result)

    /**
     * On success, the fetched config value feeds forSettings and processing continues with
     * AppServicesInitialized. Any other result ends with the anonymous access level and the
     * failing result, and the mapped events are dropped in both branches.
     */
    private fun mapFetchEffect(effect: ConfigResultReceived): EffectOutcome =
        when (val result = effect.result) {
            is Success -> {
                val newAccessLevel = accessLevelBuilder.forSettings(effect.settings, result.value)
                Continues(newAccessLevel, followingAction = AppServicesInitialized)
            }
            else -> Ends(accessLevelBuilder.anonymous(), result = effect.result)
        }

    /**
     * A failed result gives a null access level and no follow-ups, but the result is still
     * returned.
     */
    private fun mapUserUpdateEffect(effect: CreateUserResult): EffectOutcome {
        val nextEvents = mutableListOf<ActivityHelper>()
        val newAccessLevel: AccessLevel? = when (val result = effect.result) {
            is Success -> {
                val user = result.value
                // also returns the built access level unchanged, while its block only appends
                // follow-ups; ConversationsAvailable goes in before any pending push token.
                accessLevelBuilder.forUser(effect.settings, effect.config, user, effect.clientId).also {
                    if (user.d().isNotEmpty()) {
                        nextEvents.add(ConversationsAvailable)
                    }
                    // The token is queued whether or not d() is empty, and a null token adds
                    // nothing.
                    effect.pendingPushToken?.let {
                        nextEvents.add(PendingPushToken(it))
                    }
                }
            }
            else -> null
        }
        return Ends(newAccessLevel, supplementaryActions = nextEvents, result = effect.result)
    }

    /**
     * Unlike the create path, this path never queues a pending push token. A failed login ends
     * with no access level and only the failing result.
     */
    private fun mapUserLoginEffect(effect: LoginUserResult): EffectOutcome =
        when (val result = effect.result) {
            is Success -> {
                val newAccessLevel = accessLevelBuilder.forUser(effect.settings, effect.config, result.value, effect.clientId)
                val nextEvents = mutableListOf<ActivityHelper>()
                if (result.value.d().isNotEmpty()) {
                    nextEvents.add(ConversationsAvailable)
                }
                Ends(newAccessLevel, supplementaryActions = nextEvents, result = effect.result)
            }
            else -> Ends(result = effect.result)
        }

    /**
     * A successful logout resets to the settings-and-config access level and keeps the mapped
     * events. A failure drops both the events and any access change.
     */
    private fun mapEventsEffect(effect: LogoutUserResult, mappedEvents: List<Event2>): EffectOutcome =
        when (val result = effect.result) {
            is Success -> {
                val newAccessLevel = accessLevelBuilder.forSettings(effect.settings, effect.config)
                Ends(newAccessLevel, mappedEvents, result = effect.result)
            }
            else -> Ends(result = result)
        }

    /**
     * Both branches end with the result unchanged, so this effect yields no access level, events
     * or follow-ups.
     */
    private fun mapUserResultEffect(effect: AlreadyLoggedInResult): EffectOutcome =
        when (val result = effect.result) {
            is Success -> Ends(result = result)
            is Failure -> Ends(result = result)
        }

    /**
     * With a persisted user, the access level is built with the value held in the effect's result,
     * and UserInfo is always queued before ConversationsAvailable. With no persisted user there is
     * no access level and there are no follow-ups, but the result is still returned.
     */
    private fun mapMessageEffect(effect: CheckForPersistedUserResult): EffectOutcome {
        val nextEvents = mutableListOf<ActivityHelper>()
        val newAccessLevel: AccessLevel? = effect.user?.let { persistedUser ->
            accessLevelBuilder.forUser(effect.settings, effect.result.value, persistedUser, effect.clientId).also {
                nextEvents.add(UserInfo(persistedUser))
                if (persistedUser.d().isNotEmpty()) {
                    nextEvents.add(ConversationsAvailable)
                }
            }
        }
        return Ends(newAccessLevel, supplementaryActions = nextEvents, result = effect.result)
    }

    /**
     * Only a successful refresh queues follow-ups. For example, if the stored conversation's k()
     * ends with m1 and the refreshed active entry's k() ends with m2, a ConversationId for that
     * entry is queued. If the stored k() is empty, the comparison is skipped. LocaleChanged is
     * checked independently of d().
     */
    private fun mapLocaleEffect(effect: RefreshUserResult, mappedEvents: List<Event2>): EffectOutcome {
        val nextEvents = mutableListOf<ActivityHelper>()
        val localeTag = Locale.getDefault().toLanguageTag()
        // as? yields null for any non-Success result, so every follow-up is skipped but that
        // result is still returned.
        val newResult = effect.result as? Success<User>
        if (newResult != null) {
            val persistedUser = newResult.value
            // This check is also what makes the later first() call on d() unable to throw.
            if (persistedUser.d().isNotEmpty()) {
                val persistedActiveConversation = persistedUser.d().firstOrNull { it.p() }
                val storedActiveConversation = effect.persistedConversation
                // A differing last message means the stored conversation is out of date
                if (storedActiveConversation != null && storedActiveConversation.k().isNotEmpty()) {
                    // When the refreshed user has no entry whose p() is true, or that entry's k()
                    // is empty, this is null. Null never equals the stored last element, so a
                    // refresh is queued.
                    val persistedLastMessage = persistedActiveConversation?.k()?.lastOrNull()
                    // last() cannot throw here because the enclosing condition requires a
                    // non-empty k().
                    val storedLastMessage = storedActiveConversation.k().last()
                    if (persistedLastMessage != storedLastMessage) {
                        // The refresh targets the active conversation found above, or the first
                        // conversation in the refreshed list when there is none.
                        val conversationId = (persistedActiveConversation ?: persistedUser.d().first()).i()
                        nextEvents.add(ConversationId(conversationId))
                    }
                }
            }
            // Compared against the default locale's BCP 47 tag; for example, a device set to US
            // English gives en-US, so any other k() value queues LocaleChanged with en-US.
            if (persistedUser.k() != localeTag) {
                nextEvents.add(LocaleChanged(localeTag))
            }
        }
        return Ends(events = mappedEvents, supplementaryActions = nextEvents, result = effect.result)
    }

    /**
     * A single entry in the user's d() counts as a newly started conversation. For example, size 1
     * with Success queues ConversationsAvailable, while size 3 or a failure queues nothing.
     * Neither an access level nor mapped events are returned.
     */
    private fun mapConversationEffect(effect: CreateConversationResult): EffectOutcome {
        val numberOfConversations = effect.user.d().size
        val newConversationStarted = numberOfConversations == 1
        val newResult = effect.result
        val nextEvents =
            if (newResult is Success && newConversationStarted) {
                listOf(ConversationsAvailable)
            } else emptyList()
        return Ends(supplementaryActions = nextEvents, result = newResult)
    }

    /**
     * Queues a refresh of the returned conversation's i() only when the fetch succeeded and
     * shouldRefresh is set. The mapped events are kept either way.
     */
    private fun mapConversationEvents(effect: GetConversationResult, mappedEvents: List<Event2>): EffectOutcome {
        val result = effect.result
        val nextEvents =
            if (result is Success && effect.shouldRefresh) {
                listOf(ConversationId(result.value.i()))
            } else emptyList()
        return Ends(events = mappedEvents, supplementaryActions = nextEvents, result = result)
    }

    /**
     * Continues with PendingPushToken carrying the prepared token, keeping the mapped events.
     */
    private fun mapTypingEffect(effect: PushTokenPrepared, mappedEvents: List<Event2>): EffectOutcome =
        Continues(events = mappedEvents, followingAction = PendingPushToken(effect.pushToken))

    /**
     * Continues with RealtimeSentMessage, built from the effect's conversation id and message.
     */
    private fun mapRealtimeEffect(effect: MessagePrepared, mappedEvents: List<Event2>): EffectOutcome =
        Continues(
            events = mappedEvents,
            followingAction = RealtimeSentMessage(effect.conversationId, effect.message)
        )

    /**
     * Only CONNECTED continues, with ConversationsAvailable. Every other status ends without a
     * result, so the Ends default Failure(GenericError) applies.
     */
    private fun mapConnectionStatusEffect(effect: NetworkConnectionChanged, mappedEvents: List<Event2>): EffectOutcome =
        if (effect.connectionStatus == ConnectionStatus.CONNECTED) {
            Continues(events = mappedEvents, followingAction = ConversationsAvailable)
        } else {
            Ends(events = mappedEvents)
        }

    /**
     * Only CONNECTED_REALTIME continues, with RealtimeConnected. Plain CONNECTED falls into the
     * else branch and ends with the default failure result.
     */
    private fun mapRealtimeStatusEffect(effect: RealtimeConnectionChanged, mappedEvents: List<Event2>): EffectOutcome =
        when (effect.connectionStatus) {
            ConnectionStatus.CONNECTED_REALTIME -> Continues(events = mappedEvents, followingAction = RealtimeConnected)
            else -> Ends(events = mappedEvents)
        }

    /**
     * A null jwt ends with no supplementary actions; otherwise a single ReAuthenticate carries it.
     * Mapped events are dropped and the result is the default failure.
     */
    private fun mapSupplementaryEffect(effect: ReAuthenticateUser): EffectOutcome =
        Ends(supplementaryActions = effect.jwt?.let { nextAction ->
            listOf(ReAuthenticate(nextAction))
        } ?: emptyList())

    /**
     * Follows the same rule as GetConversationResult: a refresh of i() is queued only on Success
     * with shouldRefresh set.
     */
    private fun mapConversationListEffect(effect: ProactiveMessageReferral, mappedEvents: List<Event2>): EffectOutcome {
        val result = effect.result
        val nextEvents = if (result is Success && effect.shouldRefresh) listOf(ConversationId(result.value.i())) else emptyList()
        return Ends(events = mappedEvents, supplementaryActions = nextEvents, result = result)
    }

    /**
     * Used for Placeholder: keeps the events and takes the default Failure(GenericError) result.
     */
    private fun emptyResult(mappedEvents: List<Event2>): EffectOutcome = Ends(events = mappedEvents)

    /**
     * effectMapper.map runs for every effect before dispatch, even when the chosen branch then
     * ignores the events, as the Stopped, SettingsReceived and ConfigResultReceived branches do.
     * DataReceived and DataLoaded wrap their data in Success, and any unlisted Effect reaches
     * else, keeping the events with the default failure.
     */
    fun map(effect: Effect): EffectOutcome =
        effectMapper.map(effect).let { mappedEvents ->
            when (effect) {
                // Stopped is matched by value rather than by type; it ends with
                // Failure(StoppedError) and discards the mapped events.
                Stopped -> Ends(result = Failure(StoppedError))
                is SettingsReceived -> mapCacheEffect(effect)
                is SettingsAndConfigReceived -> mapUploadEffect(effect)
                is SendMessageResult -> mapMessageReadEffect(effect, mappedEvents)
                is ConfigResultReceived -> mapFetchEffect(effect)
                is LoginUserResult -> mapUserLoginEffect(effect)
                is CreateUserResult -> mapUserUpdateEffect(effect)
                is AlreadyLoggedInResult -> mapUserResultEffect(effect)
                is CheckForPersistedUserResult -> mapMessageEffect(effect)
                is CreateConversationResult -> mapConversationEffect(effect)
                is GetConversationResult -> mapConversationEvents(effect, mappedEvents)
                is ProactiveMessageReferral -> mapConversationListEffect(effect, mappedEvents)
                is RefreshUserResult -> mapLocaleEffect(effect, mappedEvents)
                is GetConversationsResult -> Ends(result = effect.result)
                is RefreshConversationResult -> Ends(events = mappedEvents, result = effect.result)
                is MessagePrepared -> mapRealtimeEffect(effect, mappedEvents)
                is PushTokenPrepared -> mapTypingEffect(effect, mappedEvents)
                is LogoutUserResult -> mapEventsEffect(effect, mappedEvents)
                is UserAccessRevoked -> mapAccessEffect(effect, mappedEvents)
                is NetworkConnectionChanged -> mapConnectionStatusEffect(effect, mappedEvents)
                is RealtimeConnectionChanged -> mapRealtimeStatusEffect(effect, mappedEvents)
                is ReAuthenticateUser -> mapSupplementaryEffect(effect)
                is Placeholder -> emptyResult(mappedEvents)
                is DataReceived -> Ends(events = mappedEvents, result = Success(effect.data))
                is MessagesResult -> Ends(events = mappedEvents, result = effect.result)
                is DataLoaded -> Ends(events = mappedEvents, result = Success(effect.data))
                is ProactiveMessageResult -> Ends(events = mappedEvents, result = effect.result)
                is ConversationAddedResult -> Ends(events = mappedEvents, result = effect.result)
                is StringResult -> Ends(events = mappedEvents, result = effect.result)
                else -> Ends(events = mappedEvents)
            }
        }
}
