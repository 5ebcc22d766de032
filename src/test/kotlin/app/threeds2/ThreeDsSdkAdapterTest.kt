/*
 * Checks the 3-D Secure service that ThreeDsServiceFactory creates for an activity, and the
 * warning check of ThreeDsSdkAdapter. A redirect adds a WebView to the activity's content frame
 * and loads the redirect URL. Following the return URL passes its token to the callback, removes
 * the page and blanks it. A headless-allowed redirect adds no view. The adapter answers true for
 * no warnings or for the two app-URL warnings, and false once DebuggerAttached is among them.
 */
package app.threeds2

import android.app.Activity
import android.webkit.WebView
import android.widget.FrameLayout
import app.threeds.model.PO3DSRedirect
import com.garvatro.threeds.Environment
import com.garvatro.threeds.domain.model.Warning
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.jalverex.fever.followLink
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.ApiResult

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThreeDsSdkAdapterTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own activity and content frame.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val content = activity.findViewById<FrameLayout>(android.R.id.content)

    /** A redirect from the 3-D Secure service shows its page over the screen until the return URL hands back the token. */
    @Test
    fun redirectShowsThePageAndTearsItDownWithTheToken() {
        val service = ThreeDsServiceFactory(Environment.SANDBOX).createService(activity)
        val results = mutableListOf<ApiResult<String?>>()

        service.handle(PO3DSRedirect(URL("https://acs.test/challenge"))) { result ->
            results += result
            // Checked inside the callback, so the page must already be removed when the result is
            // delivered.
            assertEquals(0, content.childCount)
        }
        val page = content.getChildAt(0) as WebView
        assertEquals("https://acs.test/challenge", shadowOf(page).lastLoadedUrl)

        // The result carries the value of the return URL's token parameter.
        page.followLink("https://acs.test/return?token=gway_req_1")
        assertEquals(listOf(ApiResult.Success("gway_req_1")), results)
        assertEquals("about:blank", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun headlessRedirectRunsOffScreen() {
        val service = ThreeDsServiceFactory(Environment.PRODUCTION).createService(activity)
        service.handle(PO3DSRedirect(URL("https://acs.test/fingerprint"), isHeadlessModeAllowed = true)) {}
        assertEquals(0, content.childCount)
    }

    @Test
    fun onlyLowSeverityWarningsLetTheFlowContinue() {
        val adapter = ThreeDsSdkAdapter(activity)
        val answers = mutableListOf<Boolean>()
        // The answers are read right after these calls, so the test expects each callback to run
        // before its call returns.
        adapter.checkLowSeverityWarnings(emptySet()) { answers += it }
        adapter.checkLowSeverityWarnings(setOf(Warning.AppUrlNotValid, Warning.AppUrlTooLong)) { answers += it }
        adapter.checkLowSeverityWarnings(setOf(Warning.AppUrlNotValid, Warning.DebuggerAttached)) { answers += it }
        assertEquals(listOf(true, true, false), answers)
    }
}
