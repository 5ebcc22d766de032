/*
 * Hosts a WebView on a challenge screen, watches its redirects and turns a matching redirect into
 * an authentication action. onViewCreated restricts the WebView and installs a
 * ChallengeWebViewClient given this fragment. handleRedirect checks the URL prefix with
 * isTargetUrl, builds the action through createResult and buildResult, and posts startRequest to
 * the view. handleEvent hides the WebView and, for an error result, shows the error content in it.
 * binding is set while the view exists and cleared in onDestroyView, so code that touches it must
 * run between those callbacks.
 */
package com.garvatro.threedsobfuscation

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import com.garvatro.threeds.Application

open class ChallengeFragment : ThreeDsChallengeFragment() {
    @JvmField
    val logTag = Application.IdcilIvg("")
    @JvmField
    var binding: WebViewPairBinding? = null

    /**
     * True only when the redirect's URI text starts with a fixed prefix, ignoring case; a null
     * redirect or URI gives false.
     */
    fun isTargetUrl(redirectInfo: RedirectInfo?): Boolean = redirectInfo?.uri?.toString()?.startsWith(Application.IdcilIvg(""), ignoreCase = true) == true

    fun handleRedirect(redirectInfo: RedirectInfo?): Boolean {
        ThreeDsLogger.logMessage(Application.IdcilIvg("") + redirectInfo, logTag = logTag)
        // canCapture is false for a null redirect, which is why the later non-null assertion
        // cannot fail.
        val canCapture = redirectInfo?.let { isTargetUrl(it) } ?: false
        if (canCapture) {
            val action = createResult(redirectInfo!!)
            // Posting defers startRequest to the view's message queue so it runs after the current
            // callback; if the view is already gone nothing is posted, yet true is still returned.
            view?.post { startRequest(action) }
        }
        return canCapture
    }

    /**
     * Compares the URI text with two prefixes, ignoring case; returns false when the redirect or
     * its URI is null.
     */
    fun isTerminalUrl(redirectInfo: RedirectInfo?): Boolean {
        val url = redirectInfo?.uri?.toString() ?: return false
        val firstPrefix = Application.IdcilIvg("")
        return url.startsWith(firstPrefix, ignoreCase = true) ||
            url.startsWith(Application.IdcilIvg(""), ignoreCase = true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = WebViewPairBinding.inflate(inflater, container, false).apply {
        // Kept so onViewCreated and handleEvent can reach the WebView.
        binding = this
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared once the view is destroyed; any later binding!! would throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val configWebView = binding!!.configWebView
        configWebView.isFocusable = true
        configWebView.isFocusableInTouchMode = true
        configWebView.requestFocusFromTouch()
        // JavaScript, content access and network loads are switched off and caching disabled, so
        // the WebView only renders what is loaded into it directly.
        configWebView.settings.apply {
            javaScriptCanOpenWindowsAutomatically = false
            javaScriptEnabled = false
            setAllowContentAccess(false)
            blockNetworkImage = true
            blockNetworkLoads = true
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        configWebView.setFixedWebViewClient(ChallengeWebViewClient(this))
        bindViewModel()
    }

    fun createResult(redirectInfo: RedirectInfo): AuthenticationAction {
        val action = if (isTargetUrl(redirectInfo)) {
            // Drops the first 24 characters of the URL; if the rest is non-empty and contains a
            // marker, the method returns a Redirect built from the text after the marker's last
            // occurrence, skipping buildResult entirely. Otherwise a fixed action string is used.
            redirectInfo.uri?.toString()
                ?.substring(24)
                ?.takeIf { it.isNotEmpty() }
                ?.takeIf { it.contains(Application.IdcilIvg("")) }
                ?.let { return AuthState2.Redirect(it.substringAfterLast(Application.IdcilIvg(""))) }
                ?: Application.IdcilIvg("")
        } else {
            Application.IdcilIvg("")
        }
        return buildResult(redirectInfo, action)
    }

    fun buildResult(redirectInfo: RedirectInfo, action: String): AuthenticationResult2.Completed {
        // The URL reduced to scheme, authority and path
        val returnUrl = redirectInfo.uri?.let {
            // A null URI yields an empty returnUrl.
            Uri.Builder()
                .scheme(it.scheme)
                .encodedAuthority(it.authority)
                .path(it.path)
                .build()
        }?.toString() ?: ""
        // A missing label falls back to a fixed string.
        return AuthenticationResult2.Completed(returnUrl, redirectInfo.label ?: Application.IdcilIvg(""), action)
    }

    override fun handleEvent(event: ThreeDsResult) {
        ThreeDsLogger.logMessage(Application.IdcilIvg(""), logTag = logTag)
        activity?.let { hideKeyboard(it) }
        val webView = binding!!.configWebView
        // Hidden for every event and made visible again only for an error result.
        webView.visibility = View.GONE
        if (event is ThreeDsResult.ErrorResult) {
            val data = event.code
            // The detail is shown only when it is non-null and isActive holds; otherwise the error
            // code is loaded.
            val displayData = event.detail?.let { if (isActive) it else data } ?: data
            webView.visibility = View.VISIBLE
            webView.loadDataWithBaseURL(null, displayData, Application.IdcilIvg(""), Application.IdcilIvg(""), null)
        }
    }
}
