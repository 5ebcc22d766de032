/*
 * Shows a bottom sheet dialog hosting the Compose sorting screen, configured by SortingParams
 * taken from the fragment arguments. newInstance stores the params in a Bundle. onCreateView reads
 * them back, falling back to SortingParams() when they are absent, and renders
 * SortingDialogScreenWithParams inside TaxDetailScaffold. A selected SortingType goes to
 * onSortListener, after which the sheet dismisses. On show, the companion's onDialogShow makes the
 * sheet non-hideable.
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
import app.filters.selector.SortingDialogScreen as SortingDialogScreenWithParams
import com.jalverex.shared_ui.R.id as AnalyticsEvents
import app.search.filters.SortingParams
import app.search.filters.SortingType
import ui.theme.IgniteTheme as TaxDetailScaffold
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Container for Jetpack Compose based Sort Fragment with callbacks and configuration
 */
class SortFragmentComposeContainer : BottomSheetDialogFragment() {

    /**
     * Called with the chosen SortingType just before dismiss(). The no-op default means an unset
     * listener does nothing.
     */
    var onSortListener: (SortingType) -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme).apply {
            // Each time the dialog is shown, its DialogInterface is handed to the companion's
            // onDialogShow.
            setOnShowListener { onDialogShow(it) }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The composition lives until the view tree's lifecycle is destroyed, not merely until the
        // view detaches.
        val view = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        // A missing argument or a null arguments Bundle yields a default SortingParams().
        val data = arguments?.getParcelable<SortingParams>(ARG_SORTING_PARAMS) ?: SortingParams()

        view.setContent {
            TaxDetailScaffold {
                // onSortingTypeSelected forwards the type to onSortListener before closing.
                // onSheetShown closes the sheet directly.
                SortingDialogScreenWithParams(
                    sortingParams = data,
                    onSheetShown = { dismiss() },
                    onSortingTypeSelected = { sortingType ->
                        onSortListener.invoke(sortingType)
                        dismiss()
                    }
                )
            }
        }
        return view
    }

    companion object {
        private const val ARG_SORTING_PARAMS = "ARG_SORTING_PARAMS"

        /**
         * The params travel in the arguments Bundle, which the fragment keeps across recreation.
         * onSortListener is not stored there.
         */
        fun newInstance(
            sortingParams: SortingParams
        ): SortFragmentComposeContainer = SortFragmentComposeContainer().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_SORTING_PARAMS, sortingParams)
            }
        }

        /**
         * Needs no fragment state, only the dialog passed in, so it can live in the companion.
         * When the sheet view is found, only isHideable is changed; height and state are left to
         * the behaviour's own settings.
         */
        private fun onDialogShow(di: DialogInterface) {
            // The listener is attached only to the BottomSheetDialog built in onCreateDialog, so
            // this cast holds.
            val d = di as BottomSheetDialog
            val bottomSheetInternal: View? = d.findViewById(AnalyticsEvents.design_bottom_sheet)

            bottomSheetInternal?.let {
                BottomSheetBehavior.from(it).apply {
                    isHideable = false
                }
            }
        }
    }
}
