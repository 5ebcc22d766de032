package com.jalverex.fever.feature.splash.ui.screen

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.search.callbacks.ScreenCallbacks
import com.jalverex.shared_ui.base.BaseFragment
import deeplink.DeeplinkHandlerFactory
import navigation.FragmentNavigation
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import resources.R
import trusted.web.openTrustedWebPage

class SplashFragment : BaseFragment() {
    // The nav controller is resolved first and handed to Koin as the injection parameter.
    private val repository: ScreenCallbacks by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val navController = FragmentNavigation.findNavController(this)
        get<ScreenCallbacks> { parametersOf(navController) }
    }
    /**
     * create runs only when no SplashViewModel is stored for this fragment. The deeplink handler
     * is then bound to the activity at that moment, and onViewCreated binds it to each later one.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // requireActivity throws if the fragment is not attached when the model is
                    // first created.
                    val deeplinkHandler = get<DeeplinkHandlerFactory>().create(requireActivity())
                    return SplashViewModel(
                        navigation = repository,
                        deepLinkCoordinator = deeplinkHandler,
                    ) as T
                }
            }
        )[SplashViewModel::class.java]
    }

    /**
     * The first call here creates the view model, which resolves the nav controller.
     */
    fun onDeepLinkReceived(uri: Uri?) {
        viewModel.handleDeepLinkUri(uri)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_splash, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A model kept through a configuration change still holds the destroyed activity's
        // navigator and deeplink handler, so each new view hands it this activity's.
        viewModel.navigation = repository
        viewModel.deepLinkCoordinator = get<DeeplinkHandlerFactory>().create(requireActivity())
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so finish
        // and login run only while the view exists.
        viewModel.screenState.observe(viewLifecycleOwner) { navigate(it) }
    }

    private fun navigate(event: SplashViewModel.SplashEvent) {
        when (event) {
            SplashViewModel.SplashEvent.BrowserLogin ->
                openLogin()

            SplashViewModel.SplashEvent.Finish ->
                requireActivity().finish()
        }
    }

    private fun openLogin() {
        requireActivity().openTrustedWebPage(
            url = "https://app.example/login/redirection.html",
            additionalTrustedURL = arrayListOf("exampleapp://callback"),
        )
    }

    fun onUrlReceived(url: String) {
        viewModel.handleSeamlessUrl(url)
    }

    companion object {
        fun newInstance() = SplashFragment().apply {
            // An empty bundle, so arguments is never null.
            arguments = Bundle()
        }
    }
}
