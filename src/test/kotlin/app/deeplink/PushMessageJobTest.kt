/*
 * Feeds push messages to the app's messaging service and watches the marketing cloud SDK's push
 * manager. A push marked as a marketing cloud message is handed on only once a user is signed in
 * and pushes are enabled. A push without the marker is never handed on.
 */
package app.deeplink

import android.Manifest
import com.google.firebase.messaging.RemoteMessage
import com.jalverex.fever.deeplink.NotificationMessagingService
import com.jalverex.fever.login.model.User
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import component.AppComponent
import notifications.NotificationPreferences
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push message through the app's messaging service: the marketing cloud's go to its SDK. */
@RunWith(RobolectricTestRunner::class)
class PushMessageJobTest {
    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun aMarketingCloudPushReachesItsSdkOnlyForASignedInUserWithPushesOn() {
        // The notification permission is granted first, so only the user and preference checks
        // decide the outcome.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.setupService(NotificationMessagingService::class.java)
        lateinit var manager: PushMessageManager
        // The manager is captured from the SDK callback; the lateinit read below throws if that
        // callback has not run by then.
        SFMCSdk.requestSdk { sdk -> sdk.mp { manager = it.pushMessageManager } }
        // The _sid value SFMC marks the message as a marketing cloud push.
        val push = RemoteMessage.Builder("app").addData("_sid", "SFMC").build()

        AppComponent.get().sessionPreferences().currentUser = User()
        service.onMessageReceived(push)
        // A signed-in user alone is not enough: with pushes still off, the SDK receives nothing.
        assertNull(manager.lastMessage)

        NotificationPreferences().setPushesEnabled(true)
        service.onMessageReceived(RemoteMessage.Builder("app").addData("title", "Hi").build())
        // With pushes on, a message without the _sid marker still does not reach the SDK.
        assertNull(manager.lastMessage)
        service.onMessageReceived(push)
        // The exact message instance reaches the SDK, not a copy.
        assertSame(push, manager.lastMessage)
    }
}
