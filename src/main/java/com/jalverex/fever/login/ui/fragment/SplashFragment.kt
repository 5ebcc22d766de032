/*
 * Shows the splash layout and turns the view model's navigation events into actions: opening the
 * login redirection page in a custom tab, or finishing the host activity. The LoginProvider and
 * SplashViewModel are built lazily on first use. The provider gets a host that wraps this
 * fragment, and the view model receives that provider plus a feature flag controller. Deep links
 * forwarded by the activity go straight to the view model.
 */
package com.jalverex.fever.login.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalverex.fever.R
import com.jalverex.fever.login.ui.fragment.SplashViewModel.NavigationModel
import com.jalverex.shared_ui.base.BaseFragment
import customtabs.CustomTabs
import featureflags.FeatureFlagControllerFactory
import hostfactory.FragmentHostFactory
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import provider.LoginProvider

class SplashFragment : BaseFragment() {

    companion object {
        fun newInstance(): SplashFragment {
            return SplashFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * This is built once, under a lock, on first access. The view model factory reads it, so
     * creating the view model also creates the provider.
     */
    private val providerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val host = FragmentHostFactory.create(this)
        get<LoginProvider> { parametersOf(host) }
    }

    private val viewModelLazy = lazy {
        // The custom factory lets the view model take constructor arguments. ViewModelProvider
        // calls it only when no SplashViewModel is stored yet for this fragment.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val featureFlagControllerFactory = get<FeatureFlagControllerFactory>()
                return SplashViewModel(
                    provider = provider,
                    featureFlagController = featureFlagControllerFactory.create(requireActivity()),
                ) as T
            }
        }).get(SplashViewModel::class.java)
    }

    private val provider get() = providerLazy.value
    private val viewModel get() = viewModelLazy.value

    private fun navigate(navigationViewAction: NavigationModel) {
        when (navigationViewAction) {
            NavigationModel.Redirect -> openLoginRedirect()
            NavigationModel.Finish -> requireActivity().finish()
        }
    }

    private fun openLoginRedirect() {
        CustomTabs.open(
            requireActivity(),
            "https://app.example/login/redirection.html",
            arrayListOf("exampleapp://callback"),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.navigation
            .observe(viewLifecycleOwner) { navigate(it) }
    }

    fun onDeepLink(uri: Uri?) {
        viewModel.handleDeepLink(uri)
    }

    fun onDeepLinkUrl(url: String) {
        viewModel.handleDeepLinkUrl(url)
    }
}
