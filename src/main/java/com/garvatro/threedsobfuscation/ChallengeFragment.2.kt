/*
 * Configures a JavaScript-enabled WebView, loads HTML from an HtmlState result into it, and passes
 * messages that page scripts send through a bridge object on to the view model. Control runs from
 * handleEvent, which shows the page, to PaymentEvent.onMessageReceived on the bridge thread, then
 * to postMessage, which moves to the main thread, then to handleMessage, which submits the
 * response. The binding is set only between onCreateView and onDestroyView, and any binding!! call
 * outside that window throws.
 */
package com.garvatro.threedsobfuscation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import androidx.lifecycle.viewModelScope
import com.garvatro.threeds.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChallengeFragment : BaseFragment2() {

    private var binding: ChallengeBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept until onDestroyView, and its webView is returned as the fragment's
        // root view.
        binding = ChallengeBinding.inflate(inflater, container, false)
        return binding!!.webView
    }

    override fun onDestroyView() {
        // Cleared before super so no view reference outlives the view; later binding!! calls throw
        // until onCreateView runs again.
        binding = null
        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding!!) {
            val webSettings = secondWebView.settings
            webSettings.javaScriptCanOpenWindowsAutomatically = false
            webSettings.javaScriptEnabled = true
            // With the cache disabled, each challenge page is fetched fresh rather than served
            // from a stored copy.
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            webSettings.setSupportZoom(true)
            webSettings.builtInZoomControls = true
            // Pinch zoom stays available while the on-screen zoom buttons are hidden.
            webSettings.displayZoomControls = false
            // Exposes onMessageReceived to page scripts under the registered name, and each call
            // reaches this fragment through the callback.
            secondWebView.addJavascriptInterface(
                PaymentEvent(JsCallback(this@ChallengeFragment)),
                Application.IdcilIvg("")
            )
            secondWebView.webViewClient = ChallengeWebViewClient2(this@ChallengeFragment)
            secondWebView.webChromeClient = WebChromeClient()
        }
        bindViewModel()
    }

    fun postMessage(jsonResult: String?) {
        // JavascriptInterface methods run on a WebView background thread, so handling is posted to
        // the main thread; if the view is already gone, the message is dropped.
        view?.post { handleMessage(this, jsonResult) }
    }

    override fun handleEvent(result: ThreeDsResult) {
        Logger.logMessage(Application.IdcilIvg(""), null, Application.IdcilIvg(""))
        activity?.hideKeyboard()
        with(binding!!) {
            // Hidden first so that any result other than HtmlState leaves the WebView invisible.
            secondWebView.visibility = View.GONE
            when (result) {
                is ThreeDsResult.HtmlState -> {
                    with(secondWebView) {
                        visibility = View.VISIBLE
                        isFocusable = true
                        isFocusableInTouchMode = true
                        requestFocusFromTouch()
                        // By loadDataWithBaseURL's parameter order, result.clientSecret is the
                        // page content and result.clientId is its base URL, which relative links
                        // resolve against.
                        loadDataWithBaseURL(
                            result.clientId,
                            result.clientSecret,
                            Application.IdcilIvg(""),
                            Application.IdcilIvg(""),
                            null
                        )
                    }
                }
                else -> Unit
            }
        }
    }

    override fun setLoading(loading: Boolean) {
        // The loading state is passed on only while the WebView is shown; while it is hidden,
        // calls are ignored.
        if (binding!!.secondWebView.visibility == View.VISIBLE) {
            super.setLoading(loading)
        }
    }

    private class PaymentEvent(val callback: (jsonResult: String?) -> Unit) {
        @JavascriptInterface
        @Suppress("UNUSED")
        fun onMessageReceived(jsonResult: String?) {
            Logger.logMessage(Application.IdcilIvg(""), null, Application.IdcilIvg(""))
            callback.invoke(jsonResult)
        }
    }

    companion object {

        private fun handleMessage(fragment: ChallengeFragment, response: String?) = with(fragment) {
            binding!!.secondWebView.visibility = View.GONE
            val viewModel = getViewModel()
            // EMPTY marks a challenge that has already been handled, so a repeated message is only
            // logged and no second submission starts.
            when (val value = viewModel.dialogState.value) {
                ChallengeState.ChallengeUnknown.EMPTY -> {
                    Logger.logMessage(Application.IdcilIvg("") + value)
                }
                else -> {
                    // Set to EMPTY before launching, so a message that arrives during submission
                    // takes the branch above.
                    viewModel.dialogState.value = ChallengeState.ChallengeUnknown.EMPTY
                    viewModel.screenState.value = AuthState.Progress()
                    // The block returned by submitChallenge runs on the IO dispatcher, which keeps
                    // the submission off the main thread.
                    viewModel.viewModelScope.launch(
                        context = Dispatchers.IO,
                        block = submitChallenge(viewModel, response)
                    )
                }
            }
        }
    }
}
