/*
 * Maps a WsActivityEventDto into an ActivityEvent, matching enums by their string values.
 */
package lorlavex.mapping

import zendesk.conversationkit.android.internal.faye.WsActivityEventDto
import zendesk.core.android.internal.toLocalDateTime

/**
 * Unknown type or role strings give null, not a default as Role.fromValue does.
 */
internal fun WsActivityEventDto.toActivityEvent(conversationId: String, appMakerLastRead: Double?): ActivityEvent {
    return ActivityEvent(
        conversationId = conversationId,
        activityData = PaymentEvent.values().firstOrNull { it.type == d() },
        userId = a(),
        userName = b().c(),
        userAvatarUrl = b().a(),
        role = Role.values().firstOrNull { it.value == c() },
        lastRead = if (Role.BUSINESS.value == c()) {
            // An appMaker sender takes the caller's appMakerLastRead instead of the DTO's own
            // time.
            appMakerLastRead.toLocalDateTime()
        } else {
            b().b().toLocalDateTime()
        }
    )
}
