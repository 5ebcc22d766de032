/*
 * Opens DynamicWebViewActivity from the intent that DynamicWebViewActivity.start sends from a bare
 * caller activity. The test then checks the fragment's web view through its Robolectric shadow.
 * The shadow records the last loaded url and the WebViewClient that was set, which lets the test
 * report a load error directly and watch the error overlay and its retry.
 */
package com.jalverex.fever.home.profile

import android.app.Activity
import android.view.View
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jalverex.fever.R
import com.jalverex.shared_ui.common.screen.DynamicWebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The in-app web page: its screen shows the web view fragment, which loads the url the screen was opened with.
@RunWith(RobolectricTestRunner::class)
class DynamicWebViewTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    private fun openPage(): DynamicWebViewActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        DynamicWebViewActivity.start(caller, "https://localhost/terms", "Terms")
        // Building the screen from the recorded intent means it sees exactly the extras that start
        // put in.
        return Robolectric.buildActivity(DynamicWebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
    }

    @Test
    fun theWebPageScreenLoadsItsUrlInTheFragment() {
        val screen = openPage()

        // The url comes from start's second argument and the screen title from its third.
        assertEquals("https://localhost/terms", shadowOf(screen.findViewById<WebView>(R.id.wbLegalTerms)).lastLoadedUrl)
        assertEquals("Terms", screen.title)
    }

    /** A page that fails to load shows the error overlay, whose button loads the page again. */
    @Test
    fun aFailedPageShowsTheErrorAndRetries() {
        val screen = openPage()
        val page = screen.findViewById<WebView>(R.id.wbLegalTerms)
        val overlay = screen.findViewById<View>(R.id.ecOverlay)
        // Loading about:blank first means the url check at the end can only pass if the retry
        // loaded the terms page again.
        page.loadUrl("about:blank")

        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://localhost/terms")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The client the fragment set on the web view receives a main-frame host-lookup error,
        // just as a failed load would report.
        shadowOf(page).webViewClient.onReceivedError(page, request, object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "offline"
        })
        assertEquals(View.VISIBLE, overlay.visibility)
        overlay.findViewById<View>(R.id.button).performClick()

        // The retry hides the overlay and reloads the page's own url.
        assertEquals(View.GONE, overlay.visibility)
        assertEquals("https://localhost/terms", shadowOf(page).lastLoadedUrl)
    }
}
