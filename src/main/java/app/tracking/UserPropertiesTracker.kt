/*
 * Sends a user's details to an analytics tracker. trackUser sends them mostly as persistent
 * properties, and trackUserSession sends them as a series of events. Each constructor dependency
 * has a default obtained through a_2 when none is passed.
 */
package app.tracking

import com.jalverex.fever.login.model.User
import analytics.AnalyticsTracker
import app.consent.UserPreferencesRepository
import app.date.DateUtil
import rz0.a_2
import java.util.Locale

class UserPropertiesTracker(
    private val trackingService: AnalyticsTracker = a_2.a().j().d().e(AnalyticsTracker::class, null, null),
    private val dateUtil: DateUtil = a_2.a().j().d().e(DateUtil::class, null, null),
    private val userPreferencesRepository: UserPreferencesRepository = a_2
        .a()
        .j()
        .d()
        .e(UserPreferencesRepository::class, null, null)
) {

    /**
     * Empty values are skipped: a blank birthday, a missing city code or an empty email.
     * trackEmail and trackActiveCity also fire events alongside their properties.
     */
    fun trackUser(user: User) {
        trackingService.addProperty(UserProperty.PushNotificationsEnabled(userPreferencesRepository.getCachedPreferences().pushNotifications()))
        trackBirthday(user.birthday)
        trackGender(user.gender)
        user.activeCity?.code?.let { trackActiveCity(it) }
        trackUserId(user.id)
        trackEmail(user.email)
    }

    /**
     * Only the new or existing user event depends on the flags. Every later event fires on each
     * call, even when isLogged is false. Both the join and creation events use the current time.
     */
    fun trackUserSession(isLogged: Boolean, isNewUser: Boolean, user: User) {
        if (isLogged && isNewUser) {
            trackingService.trackEvent(UserEvent.NewUser(user.id))
        } else if (isLogged) {
            trackingService.trackEvent(UserEvent.ExistingUser(user.id))
        }
        trackingService.trackEvent(UserEvent.UserJoined(dateUtil.formatNow()))
        trackingService.trackEvent(UserEvent.UserCreated(dateUtil.formatNow()))
        trackingService.trackEvent(UserEvent.UserID(user.id))
        // Unlike trackBirthday, this conversion has no blank check before it.
        trackingService.trackEvent(UserEvent.UserBirthday(dateUtil.toIsoString(user.birthday)))
        val gender = user.gender.orEmpty()
        // A blank gender becomes "u". Otherwise the first character is used, so "female" yields
        // "f".
        trackingService.trackEvent(UserEvent.UserGender(if (gender.trim().isEmpty()) "u" else gender.first().toString()))
        trackingService.trackEvent(UserEvent.UserLanguage(Locale.getDefault().language))
        trackingService.trackEvent(UserEvent.Email(user.email.orEmpty()))
        trackingService.trackEvent(UserEvent.UserFirstName(user.firstName.orEmpty()))
        trackingService.trackEvent(UserEvent.UserLastName(user.lastName.orEmpty()))
    }

    private fun trackBirthday(birthday: String?) {
        birthday?.let {
            if (it.trim().isNotEmpty()) {
                trackingService.addProperty(UserProperty.Birthday(dateUtil.toIsoString(it)))
            }
        }
    }

    private fun trackGender(gender: String?) {
        // The initial is taken from the untrimmed value once it is known not to be blank
        trackingService.addProperty(UserProperty.Gender(gender?.takeIf { it.trim().isNotEmpty() }?.get(0) ?: 'u'))
    }

    private fun trackUserId(userId: String) {
        trackingService.addProperty(UserProperty.UserId(userId))
    }

    private fun trackEmail(email: String?) {
        // Both null and empty emails are skipped, but a whitespace-only email is still sent.
        email?.takeIf { it.isNotEmpty() }?.let {
            trackingService.trackEvent(UserEvent.Email(it))
            trackingService.addProperty(UserProperty.Email(it))
        }
    }

    private fun trackActiveCity(cityCode: String) {
        trackingService.addProperty(UserProperty.City(cityCode))
        trackingService.trackEvent(UserEvent.UpdateCity(cityCode))
    }
}
