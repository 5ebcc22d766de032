/*
 * Shows a horizontal, Compose-drawn picker of the places of a Plan and reports the user's choice
 * to a host through the Listener interface. The Plan travels in the fragment arguments:
 * newInstance stores it, and the lazy view model reads it back on first use. The fragment then
 * reacts to three view model streams. The selector state decides whether the layout and picker are
 * visible, place updates become onPlaceSelected calls, and an unavailable place detail becomes
 * onSelectionCleared. The binding and listener are only held between onCreateView and
 * onDestroyView, so view access outside that window fails and events after it are dropped.
 */
package com.jalverex.fever.events.plan.ui.fragment.userselection

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.extensions.hide
import app.extensions.show
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace
import com.jalverex.shared_ui.base.BaseFragment
import compose.livedata.observeAsStateWithInitial
import plandetail.state.PlaceDetailState
import plandetail.state.PlaceSelectorState
import plandetail.state.PlaceUpdateEvent
import plandetail.state.PlanDetailViewModel
import planview.compose.HorizontalSelector
import planview.compose.SelectableText
import ui.binding.FragmentPlaceSelectorBinding
import ui.theme.CalendarSurface

/**
 * Fragment that lets the user pick one of the places of a [Plan].
 */
class PlaceSelectorFragment : BaseFragment() {
    /**
     * Built on first access, which happens in setupComposeView during onViewCreated. The arguments
     * must already hold a Plan under PLAN_DATA_KEY, as newInstance ensures; otherwise
     * requireArguments or the elvis throw raises.
     */
    private val viewModel: PlanDetailViewModel by lazy {
        val plan: Plan =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and above the typed overload returns Plan? directly, with no cast.
                requireArguments().getSerializable(
                    PLAN_DATA_KEY,
                    Plan::class.java
                )
            } else {
                // Below API 33 the untyped call is cast with as?, so a value of another type
                // becomes null and reaches the NullPointerException below.
                @Suppress("DEPRECATION")
                val plan =
                    requireArguments().getSerializable(PLAN_DATA_KEY) as? Plan
                plan
            } ?: throw NullPointerException(
                "Argument not found in key: $PLAN_DATA_KEY Name: ${Plan::class.java.simpleName}"
            )

        // The provider keeps the model in this fragment's ViewModelStore, so the factory runs only
        // when no instance is stored yet. The factory ignores modelClass and always builds a
        // PlanDetailViewModel from the plan.
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                /**
                 * Gets the given [PlanDetailViewModel].
                 *
                 * @param modelClass ViewModel class
                 * @return corresponding ViewModel
                 */
                override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
                    PlanDetailViewModel(plan) as VM
            }
        ).get(PlanDetailViewModel::class.java)
    }

    /**
     * Stays null until setListener is called; every call site uses ?. so events with no listener
     * are silently skipped.
     */
    private var listener: Listener? = null
    /**
     * Non-null only from onCreateView to onDestroyView; requireBinding throws a
     * NullPointerException outside that window.
     */
    private var binding: FragmentPlaceSelectorBinding? = null
    private val requireBinding
        get() = binding!!

    /**
     * Set the composable view content.
     */
    private fun setupComposeView() {
        requireBinding.placeSelectorView.apply {
            // Disposes the composition with the view lifecycle, matching the binding's lifetime
            // instead of the fragment's.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                CalendarSurface {
                    // Starts as HidePlaceSelector, so nothing is drawn until the view model emits
                    // ShowPlaceSelector.
                    val selectorState by viewModel.placeSelectorState.observeAsStateWithInitial(
                        PlaceSelectorState.HidePlaceSelector
                    )
                    when (val state = selectorState) {
                        is PlaceSelectorState.ShowPlaceSelector -> {
                            // The 176 dp size serves twice: its raw value (176f) is the selector's
                            // item width, and it is also each text's minimum width.
                            val itemSize = 176.dp
                            HorizontalSelector(
                                listSelectorItem = state.places,
                                itemWidth = itemSize.value,
                                modifier = Modifier.padding(top = 16.dp),
                                spacing = 8.dp,
                                contentPadding = 16.dp,
                                selectedIndex = state.selectedIndex,
                                itemView = { item, modifier, selected ->
                                    SelectableText(
                                        text = item.name,
                                        modifier = modifier.defaultMinSize(minWidth = itemSize, minHeight = 56.dp),
                                        isSelected = selected
                                    )
                                },
                                onSelected = viewModel::selectPlaceAndScrollTo,
                                placeholder = viewModel::attachListState
                            )
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    private fun manageErrorState(state: PlaceDetailState) {
        when (state) {
            // Only Unavailable is reported; any other detail state is ignored here.
            PlaceDetailState.Unavailable -> listener?.onSelectionCleared()
            else -> Unit
        }
    }

    private fun manageLoadingState(state: PlaceSelectorState) {
        when (state) {
            // Hiding collapses the whole content layout. Any other state shows both the layout and
            // the Compose view, since the view may have been hidden separately.
            PlaceSelectorState.HidePlaceSelector -> {
                requireBinding.contentLayout.hide()
            }
            else -> {
                requireBinding.contentLayout.show()
                requireBinding.placeSelectorView.show()
            }
        }
    }

    private fun manageUIContentState(state: PlaceUpdateEvent) {
        when (state) {
            is PlaceUpdateEvent.UpdatePlace -> listener?.onPlaceSelected(state.place)
            else -> Unit
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Observers are bound to viewLifecycleOwner, so they are removed with the view and
            // re-registered on each onViewCreated.
            placeUpdates.observe(viewLifecycleOwner, Observer(::manageUIContentState))
            placeSelectorState.observe(viewLifecycleOwner, Observer(::manageLoadingState))
            placeDetailState.observe(viewLifecycleOwner, Observer(::manageErrorState))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentPlaceSelectorBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // Both references are cleared before super so nothing keeps the destroyed view or the host
        // alive; the host must call setListener again to receive later events.
        listener = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Compose content is set up before the observers are registered, and both need the
        // binding created in onCreateView.
        setupComposeView()
        observeViewModel()
    }

    /**
     * Retry place selected task.
     */
    fun retry() {
        // Delegates to the view model, which holds whatever scroll action is still pending.
        viewModel.runPendingScrollAction()
    }

    /**
     * Handles a back press by resetting the view model.
     */
    fun onBackPressed() {
        viewModel.reset()
    }

    /**
     * Sets the listener for events triggered by the plan detail's view model.
     * @param listener the listener for events triggered by the plan detail's view model.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Encapsulates interactions for the plan detail view model.
     */
    interface Listener {
        /**
         * Tells the listener when a place has been selected.
         * @param place the selected place.
         */
        fun onPlaceSelected(place: PlanDetailPlace)

        /**
         * Tells the listener when place selection has been cleared.
         */
        fun onSelectionCleared()
    }

    companion object Factory {

        /**
         * Shared by newInstance, which writes the Plan, and the lazy view model, which reads it.
         */
        private const val PLAN_DATA_KEY = "plan_data"

        /**
         * Use this factory method to create a new instance of this fragment using the provided
         * parameters.
         *
         * @return A new instance of [PlaceSelectorFragment].
         */
        fun newInstance(plan: Plan): PlaceSelectorFragment {
            val bundle = Bundle().apply {
                // putSerializable requires Plan to be Serializable, which is why both read paths
                // use getSerializable.
                putSerializable(PLAN_DATA_KEY, plan)
            }
            val fragment = PlaceSelectorFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
