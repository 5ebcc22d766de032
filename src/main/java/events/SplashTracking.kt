/*
 * Each splash event is a NamedEvent with a fixed event name. The events that take parameters build
 * their properties once, when they are constructed, from the values passed in.
 */
package events

import analytics.events.NamedEvent
import app.notifications2.NotificationChannelSpec
import com.jalverex.fever.login.model.User

/** The events that the splash screen tracks while the app starts. */
sealed class SplashTracking : NamedEvent() {

    /** The signed-in user has no city yet. */
    object OnboardingRequired : SplashTracking() {
        override val eventName: String = "splash_onboarding_required"
    }

    /** Start-up did not finish in time and the splash moved on by itself. */
    object FallbackTimeout : SplashTracking() {
        override val eventName: String = "splash_fallback_timeout"
    }

    class Login(
        user: User,
        isOnboardingRequired: Boolean,
        isSocialLogin: Boolean,
        email: String?,
        isNewAccessToken: Boolean,
    ) : SplashTracking() {
        override val eventName: String = "splash_login"
        /**
         * When no email is known, the email key is left out entirely rather than sent as null; the
         * other four keys are always present.
         */
        override val superProperties: Map<String, Any> = buildMap {
            put("user_id", user.id)
            put("onboarding_required", isOnboardingRequired)
            put("social_login", isSocialLogin)
            email?.let { put("email", it) }
            put("new_access_token", isNewAccessToken)
        }
    }

    class NotificationsSync(
        status: NotificationStatus,
        enabledChannels: List<NotificationChannelSpec>,
    ) : SplashTracking() {
        override val eventName: String = "splash_notifications_sync"
        /**
         * The status is sent lower-cased, so DENIED becomes denied, and the channels are sent as
         * the list of their tracking names, which is empty when none are enabled.
         */
        override val superProperties: Map<String, Any> = mapOf(
            "status" to status.name.lowercase(),
            "channels" to enabledChannels.map { it.trackingName },
        )

        enum class NotificationStatus { ENABLED, DENIED }
    }

    class Credentials(result: CredentialsResult) : SplashTracking() {
        override val eventName: String = "splash_credentials"
        /**
         * The result name is lower-cased, so CREDENTIALS_FOUND is sent as credentials_found.
         */
        override val superProperties: Map<String, Any> = mapOf("result" to result.name.lowercase())

        enum class CredentialsResult { CREDENTIALS_FOUND, CREDENTIALS_NOT_FOUND }
    }
}
