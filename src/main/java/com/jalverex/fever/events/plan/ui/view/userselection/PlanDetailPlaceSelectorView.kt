/*
 * Shows places in a RecyclerView and reports the one the user picks. Places given to setPlaces go
 * to a view model taken from the view tree. Its place list feeds the adapter, and a tap in the
 * adapter goes back to the view model. The view model's selection event then scrolls to that row
 * and calls the listener, and the observers are set up on attach.
 */
package com.jalverex.fever.events.plan.ui.view.userselection

import android.content.Context
import android.util.AttributeSet

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView

import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace
import adapter.PlanDetailPlaceSelectorAdapter
import model.ModelPlace
import tracking.TrackableView
import com.jalverex.webview.utils.EventObserver
import uiutils.RecyclerViewSetup
import viewmodel.PlanDetailPlaceSelectorViewModel

class PlanDetailPlaceSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle), TrackableView {

    // Resolved lazily because the view-tree owner is only known once the view is attached.
    private val viewModelLazy: ViewModel? by lazy(LazyThreadSafetyMode.NONE) {
        // The factory ignores modelClass and builds a PlanDetailPlaceSelectorViewModel; with no
        // store owner the whole value is null.
        ViewTreeViewModelStoreOwner.get(this)?.let {
            ViewModelProvider(it, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <U : ViewModel> create(modelClass: Class<U>): U =
                    PlanDetailPlaceSelectorViewModel() as U
            })[PlanDetailPlaceSelectorViewModel::class.java]
        }
    }

    private var onPlaceSelectedListener: ((PlanDetailPlace) -> Unit)? = null

    /**
     * Relies on the adapter set in init still being in place; any other adapter makes this cast
     * throw.
     */
    private val viewAdapter
        get() = adapter as PlanDetailPlaceSelectorAdapter

    private val viewModel
        get() = viewModelLazy as PlanDetailPlaceSelectorViewModel?

    private fun manageModelPlaces(data: List<ModelPlace>) = viewAdapter.submitModelPlaces(data).also {
        // Scrolls back to the first row 200 ms after the new list is submitted.
        postDelayed({ scrollToTop() }, 200)
    }

    private fun manageSelectedModelPlaceEvent(event: PlanDetailPlaceSelectorViewModel.SelectedModelPlaceEvent) {
        with(viewAdapter) {
            // Scrolls only when the adapter finds the place; NO_POSITION skips the scroll, but the
            // listener below still runs.
            positionOf(event.modelPlace)
        }.takeIf { it != RecyclerView.NO_POSITION }?.let { index ->
            postDelayed({ scrollToIndex(index) }, 200)
        }
        onPlaceSelectedListener?.invoke(event.modelPlace.place)
    }

    private fun scrollToTop() = smoothScrollToPosition(0)
    private fun scrollToIndex(index: Int) = smoothScrollToPosition(index)

    init {
        RecyclerViewSetup.setUp(this)
        adapter = PlanDetailPlaceSelectorAdapter {
            viewModel?.onModelPlaceSelected(it)
        }
    }

    fun setPlaces(places: List<PlanDetailPlace>) {
        viewModel?.setPlaces(places)
    }

    override fun getTrackingValue(): String
        = "venues"

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without a lifecycle owner in the view tree nothing is observed; the LiveData observers
        // stop with that owner's lifecycle.
        ViewTreeLifecycleOwner.get(this)?.let { owner ->
            viewModel?.modelPlaces()?.observe(
                owner,
                Observer { manageModelPlaces(it) }
            )
            viewModel?.selectedModelPlaceEvent()?.observe(
                owner,
                EventObserver(::manageSelectedModelPlaceEvent)
            )
        }
    }

    override fun onDetachedFromWindow() {
        // After detach a selection event has no listener to call until one is set again.
        onPlaceSelectedListener = null
        super.onDetachedFromWindow()
    }

    fun setOnPlacesSelectedListener(onPlaceSelectedListener: (PlanDetailPlace) -> Unit) {
        this.onPlaceSelectedListener = onPlaceSelectedListener
    }
}
