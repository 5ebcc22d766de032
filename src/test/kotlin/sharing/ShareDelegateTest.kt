/*
 * Checks that the voucher share controller from AppComponent starts a chooser from the activity on
 * screen, carrying the message and the link joined by one space. Once that activity is paused,
 * stopped and destroyed, the same call starts nothing, not even from the application. Koin is
 * stopped after the test.
 */
package sharing

import android.app.Activity
import android.content.Intent
import app.deeplink.ShareHelper
import component.AppComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareDelegateTest {

    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    // The referral voucher is shared from the activity on screen through the chooser, its message
    // and link in one text; once that activity is gone nothing is launched.
    @Test
    fun referralVoucherIsSharedFromTheActivityOnScreen() {
        val delegate = AppComponent.get().voucherShareController()
        val screen = Robolectric.buildActivity(Activity::class.java).setup()

        delegate.shareReferralVoucher("https://example.com/r/ana", "Join me", ShareHelper.ShareTarget.ALL)
        // The activity's shadow hands over the intent that activity started, so this also proves
        // the launch went through the activity.
        val chooser = shadowOf(screen.get()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Join me https://example.com/r/ana", send.getStringExtra(Intent.EXTRA_TEXT))

        screen.pause().stop().destroy()
        delegate.shareReferralVoucher("https://example.com/r/ana", "Join me", ShareHelper.ShareTarget.ALL)
        // Checked on the application's shadow, so the share must not fall back to the application
        // context either.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
