/*
 * Hosts an embedded seating-plan web view and passes traffic between it, a view model built from
 * the BookingInfo argument, and listeners supplied by the parent fragment. Callbacks from
 * SeatingWebViewFragment go into the view model. The view model's LiveData streams then drive the
 * tickets label, the continue button, loading signals to the parent and one-shot web view actions.
 * Parent listeners are taken in onAttach and cleared in onDetach. The SeatingCallbacks listener
 * arrives later through onSessionPicked and is dropped in onDestroyView.
 */
package com.jalverex.fever.bridarex.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalverex.fever.R
import ui.binding.SelectedSeatingBinding as FragmentSelectedSeatingBinding
import app.booking.model.BookingInfo
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanFinalized
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanPayload
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanSessionIdPayload
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanSessionStarted
import bridarex.model.SelectionMode as SeatingPlanContinueButtonModel
import bridarex.model.ViewAction as SeatingPlanLoadingModel
import bridarex.ui.SeatingCommonHolderContinueButtonTextModel
import bridarex.ui.BridaRexToolbarModel
import bridarex.ui.SeatingWebViewAction
import bridarex.ui.BookingSummaryViewModel as SelectedSeatingViewModel
import bridarex.ui.ShowLabel
import com.jalverex.shared_ui.base.BaseFragment
import com.jalverex.webview.utils.Event
import app.extensions.fragmentViewBinding
import ui.listener.LifecycleListener
import prilator.ui.PrilaTorView
import prilator.ui.SeatingCallbacks
import prilator.ui.SeatingPlanListener

class SelectedSeatingFragment : BaseFragment(), SessionSelectorEvents {

    companion object {

        /**
         * Stores the booking info under the key that the viewModel lazy block reads. If the
         * fragment is created without this key, the cast to BookingInfo fails the first time
         * viewModel is accessed.
         */
        fun newInstance(planPurchaseInfo: BookingInfo): SelectedSeatingFragment {
            return SelectedSeatingFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("extra_plan_purchase_info", planPurchaseInfo)
                }
            }
        }
    }

    // region Properties
    private var parentListener: PrilaTorView? = null
    private var checkoutListener: LifecycleListener? = null
    private var seatingListener: SeatingCallbacks? = null

    private var webViewFragment: SeatingWebViewFragment? = null

    private val binding: FragmentSelectedSeatingBinding by fragmentViewBinding(FragmentSelectedSeatingBinding::inflate)
    /**
     * Built on first access, which is in observeViewModel, through a factory that passes the
     * argument BookingInfo to the constructor. ViewModelProvider keeps one instance per fragment
     * across configuration changes, so the factory runs only when none exists yet.
     */
    private val viewModel: SelectedSeatingViewModel by lazy {
        val planPurchaseInfo = (arguments?.get("extra_plan_purchase_info") as BookingInfo)

        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <U : ViewModel> create(modelClass: Class<U>): U {
                    return SelectedSeatingViewModel(
                        planPurchaseInfo
                    ) as U
                }
            }
        ).get(SelectedSeatingViewModel::class.java)
    }
    // endregion


    // region lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? casts leave a listener null when the parent does not implement that interface.
        // Every later use goes through ?., so those calls are then skipped.
        parentListener = (parentFragment as? PrilaTorView)
        checkoutListener = (parentFragment as? LifecycleListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // seatingListener is set only by onSessionPicked, so toolbar and reset events are dropped
        // after the view is recreated until that call happens again.
        seatingListener = null
    }

    override fun onDetach() {
        parentListener = null
        checkoutListener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()

        binding.continueButton.setOnClickListener {
            onContinueButtonClick()
        }

        setupWebView(savedInstanceState)
    }

    // endregion

    // region SessionSelectorEvents
    override fun onSessionPicked(listener: SeatingCallbacks) {
        this.seatingListener = listener
    }

    override fun onDismissed() {}

    // Its toolbar hides the back button (the session is already chosen), so there is nothing to go back to.
    override fun onBack() {}
    // endregion

    // region seating plan listener
    private var seatingPlanListener = object : SeatingPlanListener {
        // Session id, start, finalize and saved notifications are ignored. Only expiry, empty,
        // cleared and payload callbacks reach other code.
        override fun onSessionIdReceived(payload: SeatingPlanSessionIdPayload) {}
        override fun onSessionStarted(payload: SeatingPlanSessionStarted) {}
        override fun onSessionExpired() {
            // Expiry is passed to the view model's plan-ready handler; there is no separate expiry
            // path.
            viewModel.onSeatingPlanReady()
        }

        override fun onEmpty() {
            // An empty plan goes straight to the session picker's reset and does not pass through
            // the view model. Nothing happens if onSessionPicked has not been called.
            seatingListener?.onReset()
        }

        override fun onFinalized(payload: SeatingPlanFinalized) {}
        override fun onSessionIdSaved(payload: SeatingPlanSessionIdPayload) {}

        override fun onSessionCleared() {
            viewModel.onSeatingPayloadCleared()
        }

        override fun onPayloadReceived(payload: SeatingPlanPayload) {
            // The view model responds only through the LiveData streams registered in
            // observeViewModel.
            viewModel.onSeatingPayloadSelected(payload)
        }
    }
    // endregion

    // region onRetry
    override fun onRetry() {
        // Does nothing if setupWebView has not run or the tagged child could not be found after
        // restoration.
        webViewFragment?.clearSeats()
    }
    // endregion

    // region methods
    fun onContinueButtonClick() {
        // Any result of closing reaches this fragment only through the observed streams, not
        // through a return value.
        viewModel.onCloseClicked()
    }

    private fun observeViewModel() {
        viewModel.run {
            // Each stream is bound to viewLifecycleOwner, so observers end with the view and are
            // registered again on each onViewCreated.
            header.observe(viewLifecycleOwner, ::manageToolbarModel)
            showLabel.observe(viewLifecycleOwner, ::manageLabelState)
            seatingStatus.observe(viewLifecycleOwner, ::manageLoadingModel)
            seatingPayloadState.observe(viewLifecycleOwner, ::manageContinueButtonModel)
            navigationEvents.observe(viewLifecycleOwner, ::manageContinueButtonTextModel)
            screenState.observe(viewLifecycleOwner, ::manageSeatingPlanEvent)
        }
    }

    private fun manageSeatingPlanEvent(event: Event<SeatingWebViewAction>) {
        // When getContentIfNotHandled yields null, the early return skips the event, so a replayed
        // value does not repeat a load, initialize or close.
        when (val action = event.getContentIfNotHandled() ?: return) {
            SeatingWebViewAction.CloseAction -> parentListener?.onClear()

            is SeatingWebViewAction.ContinuePurchaseFlowAction -> {
                renderPlanData(action)
            }

            is SeatingWebViewAction.LoadWebViewAction -> {
                webViewFragment?.loadMap(action.url)
            }

            is SeatingWebViewAction.InitializeStateAction -> {
                webViewFragment?.initialize(action.state)
            }
        }
    }

    private fun setupWebView(savedInstanceState: Bundle?) {
        // On a fresh start the child is created and added under the tag. After recreation the
        // fragment manager has already restored it, so it is found by the same tag instead of
        // adding a second copy.
        if (savedInstanceState == null) {
            webViewFragment = SeatingWebViewFragment.newInstance().apply {
                this@SelectedSeatingFragment.childFragmentManager.beginTransaction()
                    .replace(
                        R.id.fl_seating_webview_container,
                        this,
                        "SeatingWebViewFragment"
                    )
                    .commit()
            }
        } else {
            webViewFragment = (childFragmentManager.findFragmentByTag("SeatingWebViewFragment")
                    as? SeatingWebViewFragment)
        }
        // Set on both paths because a restored child is a new instance that does not hold this
        // fragment's listener object.
        webViewFragment?.setSeatingPlanListener(seatingPlanListener)
    }

    private fun manageLoadingModel(model: SeatingPlanLoadingModel) {
        when (model) {
            // Open maps to onLoadingStarted and Close to onLoadingFinished on the checkout listener; nothing happens
            // when the parent is not a LifecycleListener.
            SeatingPlanLoadingModel.Open -> checkoutListener?.onLoadingStarted()
            SeatingPlanLoadingModel.Close -> checkoutListener?.onLoadingFinished()
        }
    }

    private fun manageLabelState(state: ShowLabel) {
        // For example, ticketNumber 2 and label "Adults" display as "x2 Adults".
        binding.ticketsLabel.text = "x${state.ticketNumber} ${state.label}"
    }

    private fun renderPlanData(action: SeatingWebViewAction.ContinuePurchaseFlowAction) {
        // Passes the action's booking info to the parent as a basket update. It is skipped when
        // the parent is not a PrilaTorView.
        parentListener?.onBasketUpdated(action.bookingInfo)
    }

    private fun manageToolbarModel(toolbar: BridaRexToolbarModel) {
        // Toolbar models are not drawn here but forwarded to the session picker's callbacks. They
        // are lost while seatingListener is null.
        seatingListener?.onEvent(toolbar)
    }

    private fun manageContinueButtonModel(model: SeatingPlanContinueButtonModel) {
        when (model) {
            // Single disables the continue button and Multiple enables it.
            SeatingPlanContinueButtonModel.Single -> binding.continueButton.isEnabled = false
            SeatingPlanContinueButtonModel.Multiple -> binding.continueButton.isEnabled = true
        }
    }

    private fun manageContinueButtonTextModel(model: SeatingCommonHolderContinueButtonTextModel) {
        binding.continueButton.text = model.text
    }
    // endregion


}
