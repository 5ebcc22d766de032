/*
 * Drives a challenge page's WebView for ChallengeFragment and logs each page event under the
 * fragment's tag. Page start and finish switch the fragment's loading state. Resource requests and
 * navigations go through the fragment's redirect and URL checks, which decide what is handled,
 * blocked or loaded.
 */
package com.garvatro.threedsobfuscation

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.toUri
import com.garvatro.threeds.Application
import java.io.ByteArrayInputStream

internal class ChallengeWebViewClient(
    private val fragment: ChallengeFragment,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        SdkLogger.logMessage(Application.IdcilIvg("") + url, tag = fragment.logTag)

        // A finished page that the fragment treats as a target keeps the loading state on. Any
        // other page, including a null url, clears it.
        if (!fragment.isTargetUrl(url?.toUri()?.asRedirectInfo())) {
            fragment.setLoading(false)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        SdkLogger.logMessage(Application.IdcilIvg("") + url, tag = fragment.logTag)
        super.onPageStarted(view, url, favicon)
        fragment.setLoading(true)
    }

    override fun shouldInterceptRequest(
        view: WebView?, request: WebResourceRequest?
    ): WebResourceResponse? {
        SdkLogger.logMessage(
            Application.IdcilIvg("") + request?.describe(), tag = fragment.logTag
        )
        val info = request?.asRedirectInfo()
        // handleRedirect runs first, so isTerminalUrl is checked only when it returns false. A
        // request is blocked if it is handled or is not terminal.
        return if (fragment.handleRedirect(info) || !fragment.isTerminalUrl(info)) {
            // intercepted requests get an empty response and the page stops loading
            SdkLogger.logMessage(Application.IdcilIvg("") + info?.uri, tag = fragment.logTag)
            // This callback runs off the UI thread, so stopLoading is posted to the view instead
            // of being called directly.
            view?.post {
                view.stopLoading()
            }
            WebResourceResponse(
                Application.IdcilIvg(""),
                Application.IdcilIvg(""),
                ByteArrayInputStream(ByteArray(0))
            )
        } else {
            // Null lets the WebView load an unhandled terminal request itself.
            null
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?, request: WebResourceRequest?
    ): Boolean {
        SdkLogger.logMessage(
            Application.IdcilIvg("") + request?.describe(), tag = fragment.logTag
        )
        fragment.handleRedirect(request?.asRedirectInfo())
        // Returning true stops the WebView from navigating by itself. The result of handleRedirect
        // is ignored here.
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        SdkLogger.logMessage(Application.IdcilIvg("") + url, tag = fragment.logTag)
        fragment.handleRedirect(url?.toUri()?.asRedirectInfo())
        return true
    }
}
