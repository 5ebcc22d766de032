/*
 * Sends a marketing cloud push through the messaging service and follows it to the screen it
 * opens. It checks the posted notification and its channel, fires the notification's tap intent,
 * and checks the recorded home-screen intent. It then starts the home screen with that intent to
 * see the plan screen open. The test needs the permission, a signed-in user with an id, and pushes
 * enabled.
 */
package app.deeplink

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import com.jalverex.fever.deeplink.NotificationMessagingService
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.login.model.User
import component.AppComponent
import notifications.NotificationPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A marketing cloud push shows the app's notification; tapping it opens the home screen, which opens the push's link. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationJobTest {
    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun aCloudPushPostsItsNotificationOnAnExistingChannelAndItsTapOpensItsLink() {
        val app = RuntimeEnvironment.getApplication()
        // Without this permission no notification would be posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AppComponent.get().sessionPreferences().currentUser = User()
        AppComponent.get().sessionPreferences().currentUserId = "7"
        NotificationPreferences().setPushesEnabled(true)
        val service = Robolectric.setupService(NotificationMessagingService::class.java)

        // The _m value becomes the push id, title and alert fill the notification, and _od is the
        // link the tap opens.
        service.onMessageReceived(
            RemoteMessage.Builder("app").addData("_sid", "SFMC").addData("_m", "m-7")
                .addData("title", "Tonight").addData("alert", "Two seats left")
                .addData("_od", "https://app.example/m/42").build()
        )

        val manager = app.getSystemService(NotificationManager::class.java)
        // single() fails if no notification, or more than one, was posted.
        val posted = shadowOf(manager).allNotifications.single()
        // The channel the notification names must already exist in the notification manager.
        assertNotNull(manager.getNotificationChannel(posted.channelId))
        assertEquals("Tonight", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        // Sending the content intent is what a tap does; the application shadow records the
        // started activity.
        posted.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals("https://app.example/m/42", opened.dataString)
        assertTrue(opened.getBooleanExtra("extra_is_push", false))
        // The _m value m-7 is passed on as the push notification id extra.
        assertEquals("m-7", opened.getStringExtra("extra_push_notification_id"))
        // The home screen built from the tap's intent opens the linked plan, which completes the
        // path from push to plan.
        val home = Robolectric.buildActivity(MainActivity::class.java, opened).setup().get()
        assertEquals(PlanDetailActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }
}
