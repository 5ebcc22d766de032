/*
 * Shows the exchange screen for one ticket, sends the exchange request to the view model when the
 * button is tapped, and reacts to the states it reports. newInstance stores the ticket in a
 * Bundle. The ticket is read lazily and handed to the view model through ExchangeViewModelFactory
 * the first time viewModel is used. onViewCreated sets up the toolbar, the click listener and the
 * LiveData observers, all against the binding inflated in onCreateView. progressState switches
 * between the button and the loading bar; exchangeState opens either a blocking error dialog that
 * closes the activity or a result dialog that leads to the plan detail.
 */
package com.jalverex.fever.home.profile.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalverex.fever.R
import com.jalverex.fever.data.model.ticket.Ticket
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity
import com.jalverex.fever.plans.ui.fragment.ActionResultDialogFragment
import com.jalverex.shared_ui.base.BaseFragment
import ui.binding.CancelAndRefundBinding
import ui.binding.ExchangeTicketBinding
import app.context.showInfoDialog
import app.tracking.events.ShareSource
import app.ticket.detail.TicketDetailViewModel3 as TicketExchangeViewModel
import app.ticket.detail.TicketDetailViewModel3.ProgressState as LoadingState
import app.ticket.detail.TicketDetailViewModel3.ExchangeState as TicketExchangeData

class TicketExchangeFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every accessor below dereferences it with
     * !!, so they are valid only between those two calls.
     */
    private var binding: ExchangeTicketBinding? = null
    /**
     * Binds a new CancelAndRefundBinding to the root on each read, looking up the button, loading
     * bar and container inside the exchange layout.
     */
    private val viewBindingLazy: CancelAndRefundBinding
        get() = CancelAndRefundBinding.bind(binding!!.root)
    private val contentBinding: CancelAndRefundBinding
        get() = viewBindingLazy
    private val ticketLazy: Ticket by lazy {
        // Throws RuntimeException when the arguments are missing or the stored value is not a
        // Ticket, so the fragment must be built through newInstance.
        arguments?.run { getSerializable(ARG_TICKET) as? Ticket } ?: throw java.lang.RuntimeException()
    }
    private val ticket: Ticket
        get() = ticketLazy
    private val viewModelLazy by lazy {
        // Scoped to this fragment; the factory reads ticket, so the first access here also forces
        // ticketLazy.
        ViewModelProvider(this, ExchangeViewModelFactory(this)).get(TicketExchangeViewModel::class.java)
    }
    private val viewModel: TicketExchangeViewModel
        get() = viewModelLazy

    companion object {
        private const val ARG_TICKET = "arg_ticket"

        fun newInstance(ticket: Ticket): TicketExchangeFragment {
            return TicketExchangeFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_TICKET, ticket)
                }
            }
        }
    }

    /**
     * Factory for creating TicketExchangeViewModel instances with the fragment's ticket.
     */
    class ExchangeViewModelFactory(private val fragment: TicketExchangeFragment) : ViewModelProvider.Factory {
        /**
         * modelClass is not read; for any requested class, it returns a view model built for this
         * fragment's ticket behind an unchecked cast.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            TicketExchangeViewModel(fragment.ticket) as T
    }

    /**
     * Only calls trackExchangeDismissed on the view model; nothing on screen changes.
     */
    fun refreshExchange() {
        viewModel.trackExchangeDismissed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ExchangeTicketBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared so the view hierarchy is not held after the view is gone; contentBinding must
        // not be read afterwards.
        binding = null
        // Removes this view's observers from both LiveData streams, so a later view created
        // through onViewCreated starts with only its own pair.
        viewModel.exchangeState.removeObservers(viewLifecycleOwner)
        viewModel.progressState.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupClickListeners()
        // Observing with viewLifecycleOwner ties each delivery to the view that contentBinding
        // reads.
        observeViewModel()
    }

    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.let { activity ->
            activity.setSupportActionBar(binding!!.toolbar)
            activity.supportActionBar?.apply {
                v(true)
                x(true)
                activity.title = ""
            }
        }
    }

    private fun setupClickListeners() {
        // The function reference goes to onActionClicked, which ignores the clicked view.
        contentBinding.cancelRefundButton.setOnClickListener(::onActionClicked)
    }

    private fun observeViewModel() {
        viewModel.exchangeState.observe(
            viewLifecycleOwner,
            Observer(::manageSelfRescheduleStatus)
        )
        viewModel.progressState.observe(
            viewLifecycleOwner,
            Observer(::manageLoadingStatus)
        )
    }

    private fun onActionClicked(view: View) {
        // Only starts the request; the result comes back through progressState and exchangeState.
        viewModel.exchangeTicket()
    }

    private fun manageLoadingStatus(state: LoadingState) {
        // Only LoadingState and IdleState change the views; any other progress state leaves them
        // as they are.
        when (state) {
            LoadingState.LoadingState -> showLoading()
            LoadingState.IdleState -> hideLoading()
            else -> {
                /*do nothing*/
            }
        }
    }

    private fun manageSelfRescheduleStatus(state: TicketExchangeData) {
        when (state) {
            // Only NoExchangeState and SuccessState are handled and every other state is ignored;
            // SuccessState carries the planId used for navigation.
            TicketExchangeData.NoExchangeState -> showExchangeError()
            is TicketExchangeData.SuccessState -> showRefundSuccess(state.planId)
            else -> {
                /*do nothing*/
            }
        }
    }

    private fun showLoading() {
        contentBinding.run {
            // INVISIBLE, unlike GONE, keeps the button's space in the layout, so the screen does
            // not shift while the bar is shown.
            cancelRefundButton.visibility = View.INVISIBLE
            loadingBar.visibility = View.VISIBLE
        }
    }

    private fun hideLoading() {
        contentBinding.run {
            cancelRefundButton.visibility = View.VISIBLE
            loadingBar.visibility = View.GONE
        }
    }

    private fun showExchangeError() {
        hideErrorView()
        activity?.let {
            // cancelable is passed as false; the button's action sets RESULT_OK on the host
            // activity and finishes it.
            it.showInfoDialog(arrayOf(
                "title_data" to R.string.generic__error_title,
                "description_data_resource" to R.string.common__modal__wrong__exchange__tickets__text,
                "button_data" to R.string.common__ok),
                firstAction = {
                    activity?.run {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                },
                cancelable = false
            )
        }
    }

    private fun showRefundSuccess(planId: Long) {
        hideErrorView()
        activity?.let { activity ->
            ActionResultDialogFragment().run {
                // The listener opens the plan detail for planId and then finishes the captured
                // activity.
                setListener {
                    navigateToPlanDetail(planId)
                    activity.finish()
                }
                setResultInfo(true, this@TicketExchangeFragment.getString(R.string.refund_ticket_succeed__screen__title))
                this@TicketExchangeFragment.childFragmentManager.o().e(
                    this,
                    "ACTION_RESULT_DIALOGFRAGMENT_TAG"
                ).i()
            }
        }
    }

    private fun navigateToPlanDetail(planId: Long) {
        activity?.run {
            // RESULT_OK is set before the plan detail starts and this activity finishes, so the
            // caller gets that result.
            setResult(Activity.RESULT_OK)
            // planId is sent as its decimal string, so 42L becomes "42".
            PlanDetailActivity.start(
                this,
                planId = planId.toString(),
                source = ShareSource.TICKET_EXCHANGE.value
            )
            finish()
        }
    }

    private fun hideErrorView() {
        // Called before either dialog opens; GONE takes the container out of the layout, and no
        // code in this class makes it visible again.
        contentBinding.cancelRefundContainer.visibility = View.GONE
    }
}
