/*
 * A horizontal RecyclerView of metro stations, driven by a StationsViewModel kept in the view
 * tree's ViewModelStoreOwner. setStations hands the list to the view model. Once the view is
 * attached, it observes the view model's state with the view tree's lifecycle owner. A Load state
 * shows the view and submits its data, and EmptyStationsState hides it. The view model is found
 * lazily, so it needs an owner in the tree the first time it is read.
 */
package com.jalverex.fever.events.plan.ui.view.detail

import app.plan.detail.MetroStationAdapter as MetroStationsAdapter
import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalverex.fever.data.plan.domain.model.plan.MetroStation
import app.extensions.hide
import app.extensions.show
import app.plan.booking.StationsViewModel as MetroStationsViewModel
import app.plan.booking.StationsViewModel.StationsState as MetroStationsState

class MetroStationsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attributeSet, defStyleAttr) {

    /**
     * Casts the adapter set in init, and throws ClassCastException if the adapter is later
     * replaced with another type.
     */
    private val metroStationsAdapter: MetroStationsAdapter
        get() = (adapter as MetroStationsAdapter)

    // Scoped to the view tree's ViewModelStoreOwner; null when there is none.
    private val viewModel: MetroStationsViewModel? by lazy(LazyThreadSafetyMode.NONE) {
        // The lazy value caches its first result, including null, so a first read before the view
        // is in a tree with an owner leaves it null for this view's life.
        findViewTreeViewModelStoreOwner()?.let { viewModelStoreOwner ->
            ViewModelProvider(
                viewModelStoreOwner,
                object : ViewModelProvider.Factory {
                    // The factory ignores modelClass, and ViewModelProvider returns an instance
                    // already stored under this class key, so views sharing an owner share one
                    // view model.
                    @Suppress("UNCHECKED_CAST")
                    override fun <U : ViewModel> create(modelClass: Class<U>): U =
                        MetroStationsViewModel() as U
                },
            )[MetroStationsViewModel::class.java]
        }
    }

    init {
        layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = MetroStationsAdapter()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeViewModel()
    }

    fun setStations(metroStations: List<MetroStation>) {
        // With no view model, the list is dropped.
        viewModel?.loadStations(metroStations)
    }

    private fun observeViewModel() {
        // With no lifecycle owner in the tree, nothing is observed.
        findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            viewModel?.state?.observe(lifecycleOwner, ::manageMetroStationsState)
        }
    }

    private fun manageMetroStationsState(state: MetroStationsState) {
        // States other than the two handled ones leave visibility and list as they are.
        when (state) {
            MetroStationsState.EmptyStationsState -> hide()
            is MetroStationsState.Load -> {
                show()
                metroStationsAdapter.submitList(state.data)
            }
            else -> Unit
        }
    }
}
