/*
 * Enables Salesforce push only for a signed-in user whose cached preferences allow push, and
 * passes a message on only when the wrapped service accepts it.
 */
package app.deeplink

import app.consent.UserPreferencesRepository
import org.koin.core.component.KoinComponent
import com.google.firebase.messaging.RemoteMessage
import session.SessionPreferences

class SalesforcePushHandler(
    private val salesforceNotificationService: SalesforcePushService,
    private val appPreferences: SessionPreferences,
    private val userPreferencesRepository: UserPreferencesRepository = kotlin.run {
        /**
         * By default, uses the instance looked up through rz0.a_2 when the caller passes none.
         */
        rz0.a_2.a().j().d().e(UserPreferencesRepository::class, null, null)
    },
) : PushHandlerProvider, KoinComponent {

    override val isEnabled: Boolean
        get() = appPreferences.currentUser != null &&
                userPreferencesRepository.getCachedPreferences().isPushEnabled()

    override fun findHandler(remoteMessage: RemoteMessage): SalesforcePushService? {
        return if (salesforceNotificationService.accepts(remoteMessage)) salesforceNotificationService else null
    }
}
