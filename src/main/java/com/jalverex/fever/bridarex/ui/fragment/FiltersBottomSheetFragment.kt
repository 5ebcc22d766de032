/*
 * Shows a list of seating-plan categories in a filter panel and reports which ones the user picks.
 * The host passes categories in through loadCategories, which forwards them to a fragment-scoped
 * view model. The fragment observes three streams from that view model against the view lifecycle:
 * the category list fills the adapter, selection events send ids to the listener set through
 * setListener, and the selection status shows or hides the clear-all control. Category taps and
 * clear-all taps go back to the view model.
 */
package com.jalverex.fever.bridarex.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ui.binding.FragmentBottomSheetFiltersBinding
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanAvailableCategory
import bridarex.ui.CategoriesViewModel as FiltersBottomSheetViewModel
import app.extensions.fragmentViewBinding
import app.extensions.hide
import app.extensions.show
import prilator.ui.CategoryAdapter
import prilator.ui.ItemsChangedListener
import com.jalverex.webview.utils.EventObserver as ObserverWrapper

class FiltersBottomSheetFragment : Fragment() {

    private val binding by fragmentViewBinding(FragmentBottomSheetFiltersBinding::inflate)

    private var listener: ItemsChangedListener? = null

    /**
     * Created on first access through an inline no-argument factory and scoped to this fragment,
     * so it lives across view recreation; loadCategories can trigger that first access.
     */
    private val viewModel: FiltersBottomSheetViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <U : ViewModel> create(modelClass: Class<U>): U =
                FiltersBottomSheetViewModel() as U
        }).get(FiltersBottomSheetViewModel::class.java)
    }

    /**
     * The lambda reads viewModel only when a category is tapped, so building the adapter does not
     * create the view model.
     */
    private val adapter = CategoryAdapter(
        categoryPressed = { viewModel.onCategoryClicked(it) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root.also {
            // Consume touches on the root view
            it.isClickable = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The host must call setListener again after the view is recreated; until then the
        // null-safe call drops selection events.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        setupClearAllClick()
        observeViewModel()
    }

    private fun setupRecyclerView() {
        binding.rvCategories.adapter = adapter
    }

    private fun setupClearAllClick() {
        binding.tvClearAll.setOnClickListener {
            viewModel.clearSelection()
        }
    }

    private fun observeViewModel() {
        // Binding to viewLifecycleOwner removes these observers when the view is destroyed, so a
        // recreated view does not get duplicate callbacks.
        viewModel.categories.observe(viewLifecycleOwner) {
            manageCategoriesState(it)
        }
        viewModel.categoryItems.observe(viewLifecycleOwner, ObserverWrapper {
            handleCategoryItemsSelected(it)
        })
        viewModel.status.observe(viewLifecycleOwner) {
            manageClearAllEnableState(it)
        }
    }

    private fun handleCategoryItemsSelected(categoryItemsSelected: FiltersBottomSheetViewModel.CategoryItemsSelectedEvent) {
        listener?.onItemsChanged(categoryItemsSelected.ids)
    }

    private fun manageCategoriesState(loadState: FiltersBottomSheetViewModel.CategoriesLoadState) {
        adapter.submitList(loadState.categories)
    }

    private fun manageClearAllEnableState(status: FiltersBottomSheetViewModel.CategoryStatus) {
        // Both statuses are covered, so the control is never left enabled while hidden.
        when (status) {
            FiltersBottomSheetViewModel.CategoryStatus.SomeSelected -> {
                binding.tvClearAll.apply {
                    isEnabled = true
                    show()
                }
            }
            FiltersBottomSheetViewModel.CategoryStatus.NoneSelected -> {
                binding.tvClearAll.apply {
                    isEnabled = false
                    hide()
                }
            }
        }
    }

    /**
     * Results reach the adapter only through the categories observer, which runs while a view
     * exists.
     */
    fun loadCategories(categories: List<SeatingPlanAvailableCategory>, localeLanguage: String) {
        viewModel.loadCategories(categories, localeLanguage)
    }

    fun setListener(listener: ItemsChangedListener?) {
        this.listener = listener
    }

    companion object {
        /**
         * The arguments bundle starts out empty.
         */
        fun newInstance(): FiltersBottomSheetFragment =
            FiltersBottomSheetFragment().apply {
                arguments = Bundle()
            }
    }
}
