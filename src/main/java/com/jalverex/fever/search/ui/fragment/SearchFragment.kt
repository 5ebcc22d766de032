/*
 * Builds the Compose search screen from the fragment's arguments and routes its callbacks to
 * Android-side actions. onCreateView reads the four values that newInstance stored under
 * SearchActivity's keys. It passes them, together with a lazily built navigator, into
 * showSearchScreen. Back presses go through handleBack. Filter and sort requests open child dialog
 * fragments whose listeners write results back into the SearchFiltersState supplied by the screen,
 * and a city change finishes the host activity.
 */
package com.jalverex.fever.search.ui.fragment

import analytics.SourceName
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import navigation.FragmentNavigation
import app.filters4.SearchFiltersState
import app.plan.navigation.PlanNavigator
import app.ralbedex.PlanDetailNavigator
import app.search.filters.PreSelectedFilterParams
import app.search.filters.SortingParams
import app.search.filters.SortingType
import app.search.ui.showSearchScreen
import app.search3.ParameterMap
import app.search3.Parameters
import eventsource.EventSourceRecorder
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.search.ui.activity.SearchActivity
import com.jalverex.fever.ui.view.FeverBottomNavigationView
import com.jalverex.shared_ui.base.BaseFragment
import com.jalverex.shared_ui.compose.components.filters.FiltersFragmentComposeContainer
import com.jalverex.shared_ui.compose.components.filters.SortFragmentComposeContainer
import org.koin.android.ext.android.inject

class SearchFragment : BaseFragment() {

    private val searchTracker: EventSourceRecorder by inject()

    /**
     * The navigator is created on first access rather than at construction, and the synchronized
     * mode ensures a single instance even if first accesses race.
     */
    private val searchViewModel: PlanNavigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PlanDetailNavigator(FragmentNavigation.findNavController(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Bundle.getBoolean returns false for an absent key, so the true fallback applies only
        // when arguments is null; arguments that are present but lack the key give false.
        val showBackButton = arguments?.getBoolean(SearchActivity.SHOW_BACK_BUTTON) ?: true
        val showKeyboard = arguments?.getBoolean(SearchActivity.SHOW_KEYBOARD) ?: false
        val preSelectedFilterParams =
            arguments?.getParcelable<PreSelectedFilterParams>(SearchActivity.PRESELECTED_FILTER_PARAMS)
                ?: PreSelectedFilterParams()
        // API 33 and above use the typed getSerializable overload, while older releases use the
        // untyped one plus a cast. In both cases a missing or mistyped entry throws
        // NullPointerException, and requireArguments throws if there are no arguments at all.
        val trackingInfo: Parameters =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getSerializable(
                    SearchActivity.TRACKING_INFO,
                    Parameters::class.java,
                ) ?: throw NullPointerException(
                    "Argument not found in key: ${SearchActivity.TRACKING_INFO} " +
                            "Name: ${Parameters::class.java.simpleName}",
                )
            } else {
                requireArguments().getSerializable(
                    SearchActivity.TRACKING_INFO,
                ) as? Parameters ?: throw NullPointerException(
                    "Argument not found in key: ${SearchActivity.TRACKING_INFO} " +
                            "Name: ${Parameters::class.java.simpleName}",
                )
            }
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            // The back-button flag also drives isFiltersVisible, and the keyboard flag drives
            // showDialog.
            showSearchScreen(
                preSelectedFilterParams = preSelectedFilterParams,
                trackingInfo = trackingInfo,
                navigator = searchViewModel,
                isFiltersVisible = showBackButton,
                showDialog = showKeyboard,
                onBackPressedClicked = { handleBack(showBackButton) },
                onFilterChanged = {
                    showFiltersDialog(
                        it.filtersState,
                        it.preSelectedFilterParams,
                        it.calendarExpanded,
                        it.categoriesExpanded,
                    )
                },
                onSortChanged = {
                    showSortDialog(it.filtersState, it.sortingParams)
                },
                onCityChanged = {
                    activity?.finish()
                },
            )
        }
        return composeView
    }

    private fun handleBack(showBackButton: Boolean) {
        // The search source is recorded before either branch, so every back press is tracked.
        searchTracker.record(SourceName.SOURCE_SEARCH.sourceName)
        // When true, the host activity is finished. When false, the host must be a MainActivity,
        // because the cast would otherwise throw, and after the keyboard is hidden it switches to
        // the ForYou tab.
        if (showBackButton) {
            activity?.finish()
        } else {
            hideKeyboard2()
            (activity as MainActivity).selectTab(FeverBottomNavigationView.Tab.ForYou())
        }
    }

    private fun showFiltersDialog(
        filtersState: SearchFiltersState,
        preSelectedParams: PreSelectedFilterParams,
        calendarExpanded: Boolean,
        categoriesExpanded: Boolean,
    ) {
        // The expanded flags only set the sheet's initial section state; the chosen filters reach
        // the screen solely through the listeners below.
        FiltersFragmentComposeContainer.newInstance(
            initialCalendarExpandedState = calendarExpanded,
            initialCategoriesExpandedState = categoriesExpanded,
            preSelectedFilterParams = preSelectedParams,
        ).apply {
            show(
                this@SearchFragment.childFragmentManager,
                "FILTERS_PICKER_DIALOG",
            )
            // Applied params replace the preselected params in the shared filters state.
            onApplyListener = { it: PreSelectedFilterParams ->
                filtersState.updatePreSelectedParams(it)
            }
            // The sheet's reset sets the preselected params back to empty defaults.
            onDismissListener = {
                filtersState.updatePreSelectedParams(PreSelectedFilterParams())
            }
        }
    }

    private fun showSortDialog(filtersState: SearchFiltersState, sortingParams: SortingParams?) {
        // With no sorting params there is nothing to sort by, so no dialog is shown.
        if (sortingParams == null) return
        SortFragmentComposeContainer.newInstance(sortingParams).apply {
            show(
                this@SearchFragment.childFragmentManager,
                "SORTING_DIALOG",
            )
            // Only this listener carries the chosen sort type back, into the filters state.
            onSortListener = { sortingType: SortingType ->
                filtersState.onSortSelected(sortingType)
            }
        }
    }

    companion object {

        /**
         * Every value is stored, including the defaults, so for fragments made here onCreateView
         * finds TRACKING_INFO and does not reach its NullPointerException.
         */
        fun newInstance(
            showBackButton: Boolean,
            showKeyboard: Boolean,
            preSelectedFilterParams: PreSelectedFilterParams = PreSelectedFilterParams(),
            trackingInfo: Parameters = ParameterMap(),
        ): SearchFragment {
            val bundle = Bundle().apply {
                // Setting up the arguments
                putBoolean(SearchActivity.SHOW_BACK_BUTTON, showBackButton)
                putBoolean(SearchActivity.SHOW_KEYBOARD, showKeyboard)
                putParcelable(SearchActivity.PRESELECTED_FILTER_PARAMS, preSelectedFilterParams)
                putSerializable(SearchActivity.TRACKING_INFO, trackingInfo)
            }
            return SearchFragment().apply { arguments = bundle }
        }
    }
}
