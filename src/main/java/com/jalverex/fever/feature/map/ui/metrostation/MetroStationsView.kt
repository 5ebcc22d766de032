/*
 * Shows a horizontal list of metro stations whose visibility and items are driven by a
 * MetroStationsViewModel kept in the view tree's ViewModelStore, not in the view. setMetroStations
 * forwards stations into that model. Once attached, the view observes the model's
 * metroStationsState with the tree's lifecycle owner, hiding itself on Hidden and showing the
 * submitted list on Success.
 */
package com.jalverex.fever.feature.map.ui.metrostation

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalverex.fever.data.plan.domain.model.plan.MetroStation
import app.extensions.hide
import app.extensions.show

class MetroStationsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        // Not reversed; the adapter set next is the one metroStationsAdapter later casts.
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = MetroStationsAdapter()
    }

    /**
     * Resolved on each access, so it is null only while the view has no
     * ViewTreeViewModelStoreOwner; stations set then are dropped, and the store's model is found
     * once the view is attached.
     */
    private val viewModel: MetroStationsViewModel?
        get() = ViewTreeViewModelStoreOwner.get(this)?.let {
            // The factory ignores modelClass; the store calls it only on the first get, and later
            // gets return the stored instance.
            ViewModelProvider(it, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>) =
                    MetroStationsViewModel() as T
            }).get(MetroStationsViewModel::class.java)
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeViewModel()
    }

    private fun observeViewModel() {
        // With no lifecycle owner in the tree, nothing is observed and state changes never reach
        // this view.
        val lifecycleOwner = ViewTreeLifecycleOwner.get(this) ?: return

        // LiveData delivers only while the owner is at least started, and replays the latest value
        // on registering.
        viewModel?.metroStationsState?.observe(lifecycleOwner) {
            manageMetroStationsState(it)
        }
    }

    private fun manageMetroStationsState(metroStationsState: MetroStationsViewModel.MetroStationsState) {
        when (metroStationsState) {
            MetroStationsViewModel.MetroStationsState.Hidden -> {
                hide()
            }

            is MetroStationsViewModel.MetroStationsState.Success -> {
                show()
                metroStationsAdapter.submitList(metroStationsState.metroStations)
            }
        }
    }

    private val metroStationsAdapter: MetroStationsAdapter
        get() = adapter as MetroStationsAdapter

    fun setMetroStations(metroStations: List<MetroStation>) {
        // Does nothing while the view tree has no ViewModelStoreOwner.
        viewModel?.updateMetroStations(metroStations)
    }
}
