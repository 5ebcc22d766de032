/*
 * Shows the recommender onboarding as a web page inside a configured web view, driven by web
 * states from the view model. Loading, Error and Content states switch between the loading view,
 * the error group and loading a URL with injected data. The web view's callbacks also change those
 * views directly, and bridge events from the page go back to the view model.
 */
package com.jalverex.fever.onboarding.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import auth.DefaultWebCredentials
import base.BaseActivity
import com.jalverex.fever.databinding.ActivityOnboardingRecommenderBinding
import com.jalverex.fever.onboarding.ui.viewmodel.OnboardingRecommenderViewModel
import com.jalverex.fever.onboarding.ui.viewmodel.OnboardingRecommenderViewModel.WebState
import com.jalverex.shared_ui.common.view.EmptyCaseView
import app.extensions.gone
import extensions.viewBinding
import app.extensions.visible
import provider.DependencyProvider
import repository.OnboardingRecommenderRepository
import webauth.WebCredentials
import webbridge.WebListener

class OnboardingRecommenderActivity : BaseActivity(), WebListener {

    private val binding by viewBinding(ActivityOnboardingRecommenderBinding::inflate)

    /**
     * Created on first use, which is when the view model factory below runs.
     */
    private val repository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        OnboardingRecommenderRepository(DependencyProvider.provide(this))
    }

    private val viewModel by lazy {
        // The view model is built with the repository of this activity
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds this one view model, so the cast
            // holds only because get asks for that same class.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                OnboardingRecommenderViewModel(
                    repository = repository
                ) as T
        }).get(OnboardingRecommenderViewModel::class.java)
    }

    private val credentials: WebCredentials by lazy {
        DefaultWebCredentials()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The web view gets its listener, user agent and credentials before states are observed,
        // so the first Content state loads into a configured view.
        setupWebView()
        setupListeners()
        observeWebState()
    }

    private fun observeWebState() {
        viewModel.webState.observe(this, ::handleWebState)
    }

    private fun setupListeners() {
        binding.emptyCaseView.apply {
            // The error view's retry button asks the view model to retry; close goes to the view
            // model as well.
            setViewMode(EmptyCaseView.ViewMode.Type.ERROR)
            setRetryButtonClickListener(::onRetryClicked)
        }
        binding.closeButton.setOnClickListener(::onCloseClicked)
    }

    private fun onRetryClicked(view: View) {
        viewModel.retry()
    }

    private fun onCloseClicked(view: View) {
        viewModel.close()
    }

    private fun setupWebView() {
        binding.wvWebView.apply {
            setupListener(this@OnboardingRecommenderActivity)
            setupCustomUserAgent("FeverMobileApp")
            setupCredentials(credentials)
        }
    }

    private fun loadWebContent(content: WebState.Content) {
        // The URL and the injected data both come from the same Content state.
        binding.wvWebView.loadUrl(content.url)
        binding.wvWebView.injectData(content.data)
    }

    /**
     * Error shows the error group and hides the loading view; hideError does the reverse for
     * Loading.
     */
    private fun showError() {
        binding.groupError.visible()
        binding.loadingView.hide()
    }

    private fun hideError() {
        binding.groupError.gone()
        binding.loadingView.show()
    }

    private fun handleWebState(it: WebState) {
        // Content leaves the error group and loading view alone; the page callbacks below update
        // them.
        when (it) {
            is WebState.Loading -> hideError()
            is WebState.Error -> showError()
            is WebState.Content -> loadWebContent(it)
        }
    }

    /**
     * Page bridge events go to the view model with their optional value, while messages and close
     * notices are ignored.
     */
    override fun onBridgeEvent(type: String, value: String?) {
        viewModel.onBridgeEvent(type, value)
    }

    override fun onBridgeMessage(data: String) { }

    override fun onBridgeClosed() { }

    /**
     * The loading view is hidden as soon as the page starts, not when it finishes.
     */
    override fun onPageStarted(webView: WebView, url: String?) {
        binding.loadingView.hide()
    }

    override fun onReceivedError(webView: WebView, url: String?, error: WebResourceError?) {
        showError()
    }

    /**
     * The page finishing hides the error and the loading view.
     */
    override fun onPageFinished(webView: WebView, url: String?) {
        binding.groupError.gone()
        binding.loadingView.hide()
    }

    companion object {
        /**
         * The deeplink, which may be null, becomes the intent data alongside an empty extras
         * bundle.
         */
        fun start(context: Context, deeplink: Uri?) {
            Intent(context, OnboardingRecommenderActivity::class.java).let {
                it.data = deeplink
                it.putExtras(bundleOf())
                context.startActivity(it)
            }
        }
    }
}
