package app.extensions

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.net.Uri
import com.jalverex.shared_ui.common.screen.DynamicWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OpenUrlTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** An external tab is asked for, but no browser offers custom tabs: the page opens in the app's web view, for a result when a request code is given. */
    @Test
    fun externalTabFallsBackToTheWebViewWithoutCustomTabs() {
        activity.openUrl("https://localhost/transfer", "Transfer", inAppBrowser = false, requestCode = 7)

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(DynamicWebViewActivity::class.java.name, started.intent.component!!.className)
        assertEquals("https://localhost/transfer", started.intent.getStringExtra("extra_url"))
        assertEquals(7, started.requestCode)
    }

    /** With a browser that answers the custom tabs service, an external tab opens the URL in it. */
    @Test
    fun externalTabOpensInTheCustomTabsBrowser() {
        val browser = ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "org.browser"; name = "org.browser.Tabs" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent("android.support.customtabs.action.CustomTabsService"), browser)

        activity.openUrl("https://localhost/help", inAppBrowser = false)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://localhost/help"), started.data)
    }
}
