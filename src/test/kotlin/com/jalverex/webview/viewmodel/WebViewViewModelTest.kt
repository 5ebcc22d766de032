/*
 * Drives the web view model's cookie path. A configuration with a debug flag is set, cookies are
 * added for a domain, and the one-shot event in credentialState is unwrapped to the cookie strings
 * that the page receives.
 */
package com.jalverex.webview.viewmodel

import android.app.Application
import com.jalverex.webview.builder.FeverWebviewConfiguration
import com.jalverex.webview.builder.WebviewCommunication
import com.jalverex.webview.builder.WebviewSettings
import com.jalverex.webview.state.AddCookies
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewViewModelTest {

    /**
     * Only the debug flag changes between calls, so any difference in the cookie strings comes
     * from it alone.
     */
    private fun cookiesFor(isDebug: Boolean): List<String> {
        val model = WebViewViewModel()
        model.updateConfiguration(
            FeverWebviewConfiguration(WebviewCommunication(), WebviewSettings(), isDebug, true, "https://page.example")
        )
        model.addCookies(listOf("token" to "abc"), ".app.example")
        // The !! fails the test if adding cookies posted no event.
        val event = model.credentialState.value!!
        val cookies = (event.getContentIfNotHandled() as AddCookies).cookies
        // The page gets each batch once.
        assertNull(event.getContentIfNotHandled())
        return cookies
    }

    @Test
    fun releaseCookiesAreSecureAndBoundToTheDomain() {
        // In release each cookie carries the domain and the secure attribute. In debug it carries
        // only the path, and a cookie with no domain attribute is host-only.
        assertEquals(listOf("token=abc; domain=.app.example; path=/; secure"), cookiesFor(isDebug = false))
        assertEquals(listOf("token=abc; path=/;"), cookiesFor(isDebug = true))
    }
}
