/*
 * Hosts a help page in a web view that is built when the activity-scoped view model emits a setup
 * state. Page start, finish and error callbacks switch the view between the web container, the
 * loading view and the error view. Events sent from the page and the retry button are turned back
 * into view model actions. The binding exists only between onCreateView and onDestroyView, so
 * callbacks use binding?.run and do nothing once the view is gone.
 */
package com.jalverex.help.view

import com.jalverex.webview.model.PageNotLoaded as HttpPageError
import com.jalverex.webview.model.WebviewError as PaymentViewState
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import app.extensions.hide
import app.extensions.show
import com.jalverex.webview.navigation.OpenUrlBehavior as UrlOpenBehavior
import app.webview.WebviewBuilder
import app.webview.WebviewCommunication
import app.webview.WebviewSettings
import databinding.FragmentHelpCenterBinding
import com.jalverex.shared_ui.base.BaseFragment
import com.jalverex.shared_ui.common.view.EmptyCaseView
import help.support.HelpCenterViewModel
import support.help.HelpCenterEvent
import support.help.SetupEvent as HelpStatus
import webview.WebViewCallbacks

class HelpCenterFragment : BaseFragment(), WebViewCallbacks {

    /**
     * Cleared in onDestroyView so the fragment does not keep views beyond its view lifecycle.
     */
    private var binding: FragmentHelpCenterBinding? = null
    private lateinit var viewModel: HelpCenterViewModel

    /**
     * Throws if used before onCreateView assigns the binding or after onDestroyView clears it.
     */
    private val getBinding
        get() = binding!!

    private fun navigate(event: HelpStatus) {
        // Only a setup state builds a web view; every other event is ignored.
        when (event) {
            is HelpStatus.SetupState -> {
                val communication = WebviewCommunication(this)
                val settings = WebviewSettings(
                    urlOpenUrlBehavior = UrlOpenBehavior.NEW_WEBVIEW,
                    userAgent = USER_AGENT

                )

                WebviewBuilder()
                    .setCommunication(communication)
                    .setSettings(settings)
                    .setUrl("https://helpcenter.example/help?name=${Uri.encode(event.userName)}&lang=${Uri.encode(event.language)}")
                    .createView(requireActivity()) {
                        // The builder hands back the created view, which is attached to the
                        // container and needs the binding to still exist.
                        getBinding.wvWebContainer.addView(it)
                    }
            }
            else -> Unit
        }
    }

    private fun onRetryClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Retry sends the same Idle action as the page's back button.
        viewModel.handleAction(HelpCenterEvent.Idle)
    }

    override fun onEvent(type: String, data: String?) {
        // Matching uses the raw type string from the page; unknown types and any data are ignored.
        when (type) {
            "contact-us-clicked" -> viewModel.handleAction(HelpCenterEvent.Closed)
            "back-button-clicked" -> viewModel.handleAction(HelpCenterEvent.Idle)
        }
    }

    /**
     * Reverses onPageStarted: the page is shown once loading has finished.
     */
    override fun onPageFinished(webView: WebView?, url: String?) {
        binding?.run {
            wvWebContainer.show()
            wvWebError.hide()
            loadingView.hide()
        }
    }

    override fun onPageStarted(view: WebView, url: String?) {
        binding?.run {
            wvWebContainer.hide()
            wvWebError.hide()
            loadingView.show()
        }
    }

    override fun onWebviewError(webviewError: PaymentViewState) {
        // Only page-not-loaded errors switch to the error view; other errors leave the current
        // visibility unchanged.
        if (webviewError !is HttpPageError) return
        binding?.run {
            getBinding.wvWebContainer.hide()
            wvWebError.show()
            loadingView.hide()
            wvWebError.setViewMode(EmptyCaseView.ViewMode.ErrorType)
            wvWebError.setRetryButtonClickListener { onRetryClicked(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the activity, so this fragment shares the view model instance with others in
        // the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(HelpCenterViewModel::class.java)
        // LiveData delivers only once the view lifecycle has started, so navigate runs after the
        // binding is assigned below.
        viewModel.state.observe(viewLifecycleOwner) {
            navigate(it)
        }

        binding = FragmentHelpCenterBinding.inflate(inflater)

        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /**
         * Sent as the web view's user agent through WebviewSettings.
         */
        private const val USER_AGENT = "ExampleMobileApp"
    }
}
