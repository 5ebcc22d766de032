/*
 * Shows a full-height bottom sheet dialog whose content is the Compose FiltersSelectorScreen,
 * wrapped in TaxDetailScaffold. Callers build it through newInstance, which stores the two
 * expanded flags and the preselected filter params in the fragment arguments. onCreateView reads
 * them back, with fallbacks, and passes them to the screen. When the dialog shows, onDialogShow
 * stretches the sheet view to MATCH_PARENT and expands it. Screen callbacks either forward to the
 * host's listeners or dismiss the sheet, or both.
 */
package com.jalverex.shared_ui.compose.components.filters

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.filters.selector.FiltersSelectorScreen
import com.jalverex.shared_ui.R.id as AnalyticsEvents
import app.search.filters.PreSelectedFilterParams
import ui.theme.IgniteTheme as TaxDetailScaffold
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Container for Jetpack Compose based Filters Fragment with callbacks and configuration
 */
class FiltersFragmentComposeContainer : BottomSheetDialogFragment() {

    /**
     * Set by the host and called with the params the screen emits on navigation, before dismiss().
     * The no-op default means an unset listener does nothing.
     */
    var onApplyListener: (PreSelectedFilterParams) -> Unit = {}
    var onDismissListener: () -> Unit = {}

    /**
     * Reassigning the params object makes the view pick up the changed height on the next layout.
     */
    private fun setFullHeight(view: View) {
        val layoutParams = view.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = layoutParams
    }

    /**
     * Runs from the show listener. If no view carries the design_bottom_sheet id, nothing changes.
     * Otherwise the sheet is made full height, forced to the expanded state and made non-hideable,
     * so dragging down cannot hide it.
     */
    private fun onDialogShow(di: DialogInterface) {
        // The listener is attached only to the BottomSheetDialog built in onCreateDialog, so this
        // cast holds.
        val d = di as BottomSheetDialog
        val bottomSheetInternal: View? = d.findViewById(AnalyticsEvents.design_bottom_sheet)

        bottomSheetInternal?.let {
            val bottomSheetBehaviour = BottomSheetBehavior.from(bottomSheetInternal)
            setFullHeight(bottomSheetInternal)
            bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehaviour.isHideable = false
        }
    }

    /**
     * Builds the dialog with the fragment's theme and hooks onDialogShow to run each time it is
     * shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(
        requireContext(),
        theme
    ).apply {
        setOnShowListener { onDialogShow(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The composition is disposed when the view tree's lifecycle is destroyed, not merely when
        // the view is detached.
        val view = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        // The fallback true applies only when arguments is null. A Bundle that lacks the key
        // returns false from getBoolean.
        val initialCalendarExpandedState = arguments?.getBoolean(ARG_CALENDAR_EXPANDED) ?: true
        val initialCategoriesExpandedState = arguments?.getBoolean(ARG_CATEGORIES_EXPANDED) ?: true
        // A missing parcelable falls back to a default PreSelectedFilterParams().
        val preSelectedFilterParams =
            arguments?.getParcelable<PreSelectedFilterParams>(ARG_PRESELECTED_FILTER_PARAMS) ?: PreSelectedFilterParams()

        view.setContent {
            TaxDetailScaffold {
                // onNavigate passes the new params to onApplyListener and then dismisses.
                // onDismiss only closes the sheet. onReset calls onDismissListener and leaves the
                // sheet open.
                FiltersSelectorScreen(
                    initialCalendarExpandedState,
                    initialCategoriesExpandedState,
                    preSelectedFilterParams,
                    onDismiss = {
                        dismiss()
                    },
                    onNavigate = { newParams ->
                        onApplyListener.invoke(newParams)
                        dismiss()
                    },
                    onReset = {
                        onDismissListener.invoke()
                    }
                )
            }
        }

        return view
    }

    companion object {
        private const val ARG_CALENDAR_EXPANDED = "ARG_CALENDAR_EXPANDED"
        private const val ARG_CATEGORIES_EXPANDED = "ARG_CATEGORIES_EXPANDED"
        private const val ARG_PRESELECTED_FILTER_PARAMS = "ARG_PRESELECTED_FILTER_PARAMS"

        /**
         * The arguments Bundle is kept by the fragment across recreation. The listeners are not
         * stored in it, so the host sets them separately.
         */
        fun newInstance(
            initialCalendarExpandedState: Boolean,
            initialCategoriesExpandedState: Boolean,
            preSelectedFilterParams: PreSelectedFilterParams
        ): FiltersFragmentComposeContainer = FiltersFragmentComposeContainer().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_CALENDAR_EXPANDED, initialCalendarExpandedState)
                putBoolean(ARG_CATEGORIES_EXPANDED, initialCategoriesExpandedState)
                putParcelable(ARG_PRESELECTED_FILTER_PARAMS, preSelectedFilterParams)
            }
        }
    }
}
