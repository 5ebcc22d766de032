/*
 * Converts an app-user response and its settings DTOs into the User model, and checks a user's
 * leading conversation for the ACTIVE composer state. A null user, a null conversation list or an
 * empty list gives false.
 */
package lorlavex.mapping

import util.Strings
import zendesk.conversationkit.android.internal.rest.model.AppUserResponseDto
import zendesk.conversationkit.android.internal.rest.model.RealtimeSettingsDto
import zendesk.conversationkit.android.internal.rest.model.TypingSettingsDto
import zendesk.conversationkit.android.model.RealtimeSettings
import zendesk.conversationkit.android.model.TypingSettings
import zendesk.conversationkit.android.model.User

// Checks the status of the first conversation after sorting them in descending order.
internal val User?.hasActiveConversation: Boolean
    get() = this?.d()?.let { conversations ->
        conversations
            .sortedWith(Comparator { a, b -> Strings.compareValues(b.j(), a.j()) })
            .firstOrNull()
            ?.n() == Composer.ACTIVE
    } ?: false

/**
 * Combines the DTO's connection fields with the given app and user ids.
 */
internal fun RealtimeSettingsDto.toRealtimeSettings(appId: String, userId: String) = RealtimeSettings(
    pusherAppId = c(),
    host = a(),
    port = e(),
    cluster = d(),
    activityUrl = b(),
    appId = appId,
    userId = userId
)

internal fun TypingSettingsDto.toTypingSettings() = TypingSettings(a())

/**
 * With no type passed, a non-null value from e() gives a SessionToken, otherwise Anonymous.
 */
internal fun AppUserResponseDto.toUser(
    appId: String,
    authenticationType: AuthenticationType = e()?.let { AuthenticationType.SessionToken(it) }
        ?: AuthenticationType.Anonymous
): User {
    // Only the token field matching the authentication type is filled, so Anonymous leaves both
    // null. Each conversation and the realtime settings receive the same user id from a().d().
    return User(
        id = a().d(),
        externalId = a().j(),
        avatarUrl = a().c(),
        clientProperties = a().i(),
        firstName = a().b(),
        lastName = a().e(),
        mobileNumber = a().h(),
        conversations = c().map { it.toConversation(a().d(), b()) },
        realTimeSettings = f().a().toRealtimeSettings(appId, a().d()),
        typingSettings = f().b().toTypingSettings(),
        sessionToken = (authenticationType as? AuthenticationType.SessionToken)?.value,
        jwtToken = (authenticationType as? AuthenticationType.Jwt)?.value,
        embeddedWebviewSignedUrl = d().a()
    )
}
