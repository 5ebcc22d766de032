/*
 * Shows the favorites screen as a Compose view inside a fragment and forwards plan and explore
 * clicks, with the host activity, to a view model. The view model is built only when a click
 * callback first reads it, is bound to a scope taken from this fragment, and is then reused.
 */
package com.jalverex.fever.favorites.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.jalverex.shared_ui.base.BaseFragment
import data.FavoritesViewModelImpl
import presentation.FavoritesViewModel
import scope.FragmentScopeProvider
import screen.FavoritesScreen
import ui.theme.IgniteTheme as AppTheme

class FavoritesFragment : BaseFragment() {

    /**
     * SYNCHRONIZED lets only one view model instance be created, even if two threads read the
     * property at once.
     */
    private val lazyViewModel: Lazy<FavoritesViewModel> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FavoritesViewModelImpl(FragmentScopeProvider.getScope(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                FavoritesScreen(
                    onPlanClick = { planId, index -> viewModel.onPlanClicked(activity, planId, index) },
                    onExploreClick = { viewModel.onExploreClicked(activity) },
                )
            }
        }
    }

    private val viewModel
        get() = lazyViewModel.value

    companion object Factory {
        /**
         * Attaches an empty arguments Bundle, so the fragment never starts with null arguments.
         */
        fun newInstance() = FavoritesFragment().apply {
            arguments = Bundle()
        }
    }
}
