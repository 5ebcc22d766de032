/*
 * Shows a basket of selected seats in a bottom sheet, driven by a fragment-scoped
 * BasketBottomSheetViewModel. onViewCreated wires the adapter, the click handlers and four
 * LiveData observers. View model state updates the count text, the list and the list's visibility,
 * while events are forwarded to the SeatSelectionListener. The parent drives the sheet through
 * public methods that either delegate session, clear and reload calls to the view model or change
 * the confirm button and countdown text.
 */
package com.jalverex.fever.bridarex.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalverex.fever.R
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import ui.binding.FragmentBottomSheetBasketBinding
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanSessionIdPayload
import bridarex.ui.BasketBottomSheetViewModel
import bridarex.ui.BasketBottomSheetViewModel.ItemCountState
import bridarex.ui.BasketBottomSheetViewModel.ItemsVisibilityState
import app.extensions.fragmentViewBinding
import app.extensions.hide
import app.extensions.show
import com.jalverex.webview.utils.EventObserver as ObserverWrapper
import prilator.ui.SeatSelectionListener
import prilator.ui.PrilaTorAdapter
import bridarex.model.SeatingEntry

internal class BasketBottomSheetFragment : Fragment() {

    private val binding by fragmentViewBinding(FragmentBottomSheetBasketBinding::inflate)

    /**
     * Created on first access and scoped to this fragment; the factory ignores modelClass and
     * always returns a BasketBottomSheetViewModel cast to T.
     */
    private val viewModel: BasketBottomSheetViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T = BasketBottomSheetViewModel() as T
            }
        ).get(BasketBottomSheetViewModel::class.java)
    }

    /**
     * When the adapter reports seats to remove, the view model clears them, and the updated list
     * returns through basketItems.
     */
    private val adapter = PrilaTorAdapter { seats ->
        viewModel.clearSeats(seats)
    }

    /**
     * Set from outside through setListener; while it is null, continue clicks and basket events
     * are dropped.
     */
    private var listener: SeatSelectionListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root.apply {
            // A clickable root consumes touches on the sheet so they do not fall through to the
            // views beneath it.
            isClickable = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared together with the view, so the owner must call setListener again after the view
        // is recreated.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecycler()
        setupClickListeners()
        observeViewModel()
    }

    private fun setupRecycler() {
        binding.rvBasket.adapter = adapter
    }

    private fun setupClickListeners() {
        // The continue button reports onSelectionCleared, while selected seats reach the listener
        // only through view model events.
        binding.bContinue.setOnClickListener {
            listener?.onSelectionCleared()
        }
        // tvBasket shows the item count and also acts as the clear-all control.
        binding.tvBasket.setOnClickListener {
            viewModel.clearAll()
        }
    }

    private fun observeViewModel() {
        viewModel.basketItems().observe(viewLifecycleOwner) { manageItems(it) }
        viewModel.itemCountState().observe(viewLifecycleOwner) { manageItemCountState(it) }
        viewModel.itemsVisibility().observe(viewLifecycleOwner) { manageItemsVisibilityModel(it) }
        // All four are bound to viewLifecycleOwner, so they are removed with the view and added
        // again without duplicates when it is recreated.
        viewModel.events().observe(viewLifecycleOwner, ObserverWrapper { dispatchSelection(it) })
    }

    private fun manageItemCountState(state: ItemCountState) {
        binding.tvBasket.text = state.count.toString()
    }

    private fun manageItems(list: List<SeatingEntry>) {
        adapter.submitList(list)
    }

    private fun manageItemsVisibilityModel(state: ItemsVisibilityState) {
        binding.rvBasket.apply {
            when (state) {
                ItemsVisibilityState.Visible -> show()
                ItemsVisibilityState.Hidden -> hide()
            }
        }
    }

    private fun dispatchSelection(event: BasketBottomSheetViewModel.BasketEvent) {
        listener?.onSeatsSelected(event.seats)
    }

    fun clearBasket() {
        viewModel.clearBasket()
    }

    fun reloadBasket() {
        viewModel.reloadBasket()
    }

    fun disableConfirm() {
        // These setters touch the binding and so apply only while the view exists.
        binding.bContinue.isEnabled = false
    }

    fun enableConfirm() {
        binding.bContinue.isEnabled = true
    }

    fun setConfirmText(text: String) {
        binding.bContinue.text = text
    }

    fun showCountdown(countDown: String) {
        binding.tvReleaseSeats.apply {
            visibility = View.VISIBLE
            // The countdown string is formatted into the resource text and the view is made
            // visible.
            text = getString(R.string.screen__free_selection_map__countdown__text, countDown)
        }
    }
    
    fun selectSession(session: Session, seatPayload: SeatingPlanSessionIdPayload, rate: String?) {
        viewModel.selectSession(session = session, seatPayload = seatPayload, rate = rate)
    }

    fun confirmSession(session: Session, seatPayload: SeatingPlanSessionIdPayload) {
        viewModel.confirmSession(session = session, seatPayload = seatPayload)
    }

    /**
     * Null is accepted and detaches the current listener.
     */
    fun setListener(listener: SeatSelectionListener?) {
        this.listener = listener
    }

    companion object {

        internal fun create(): BasketBottomSheetFragment = BasketBottomSheetFragment()
    }
}
