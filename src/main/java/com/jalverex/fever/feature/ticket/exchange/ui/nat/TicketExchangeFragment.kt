/*
 * Hosts a ticket-exchange screen. It reads a Ticket from its arguments, passes it to a
 * Koin-provided view model, and renders two LiveData streams from it: one toggles the exchange
 * button against a progress bar, the other reports the exchange outcome. The button click forwards
 * to the view model. Outcomes end in a dialog whose dismissal sets RESULT_OK and finishes the
 * hosting activity. A failed outcome also opens the plan given by its id. All view access goes
 * through a binding that exists only between onCreateView and onDestroyView.
 */
package com.jalverex.fever.feature.ticket.exchange.ui.nat

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.jalverex.fever.feature.ticket.exchange.ui.nat.TicketExchangeViewModel.LoadingState
import com.jalverex.fever.feature.ticket.exchange.ui.nat.TicketExchangeViewModel.LoadingState.Loaded
import com.jalverex.fever.feature.ticket.exchange.ui.nat.TicketExchangeViewModel.LoadingState.Loading
import com.jalverex.fever.feature.ticket.exchange.ui.nat.TicketExchangeViewModel.TicketExchangeData
import com.jalverex.fever.feature.ticket.exchange.ui.nat.TicketExchangeViewModel.TicketExchangeData.Completed
import com.jalverex.fever.feature.ticket.exchange.ui.nat.TicketExchangeViewModel.TicketExchangeData.Failed
import com.jalverex.shared_ui.base.BaseFragment
import com.jalverex.shared_ui.common.view.ActionResultDialogFragment
import databinding.FragmentTicketExchangeBinding
import databinding.TicketExchangeContentBinding
import dialog.showResultDialog
import model.Ticket
import navigation.PlanNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resources.StringResources
import source.PlanSource

class TicketExchangeFragment : BaseFragment() {

    /**
     * Read lazily on first use, which is when the view model is created. A missing argument or a
     * value that is not a Ticket throws RuntimeException, so the fragment must be built through
     * newInstance.
     */
    private val ticket: Ticket by lazy {
        arguments?.getSerializable(ARG_TICKET) as? Ticket ?: throw RuntimeException()
    }

    /**
     * Non-null only from onCreateView until onDestroyView nulls it.
     */
    private var binding: FragmentTicketExchangeBinding? = null
    /**
     * Re-binds from the root on every access, so each call site gets a fresh lookup. Like
     * requireBinding, it throws once the view is gone.
     */
    private val contentBinding: TicketExchangeContentBinding get() = TicketExchangeContentBinding.bind(requireBinding().root)
    /**
     * The ticket is handed to Koin as a constructor parameter, so resolving the view model forces
     * the lazy ticket read above.
     */
    private val viewModel: TicketExchangeViewModel by viewModel {
        parametersOf(
            ticket
        )
    }

    private val tracker: PlanNavigator by inject()

    private fun showContent() {
        contentBinding.exchangeButton.visibility = View.VISIBLE
        contentBinding.progressBar.visibility = View.GONE
    }

    private fun showLoading() {
        // INVISIBLE rather than GONE keeps the button's layout space while the progress bar shows.
        contentBinding.exchangeButton.visibility = View.INVISIBLE
        contentBinding.progressBar.visibility = View.VISIBLE
    }

    /**
     * checkNotNull throws IllegalStateException when used outside the view's lifetime.
     */
    private fun requireBinding(): FragmentTicketExchangeBinding = checkNotNull(binding)

    private fun hideBanner() {
        contentBinding.banner.visibility = View.GONE
    }

    /**
     * Does nothing when detached from an activity. Otherwise it sets RESULT_OK, opens the plan
     * with the id as a string and the TICKET_EXCHANGE source value, then finishes.
     */
    private fun finishWithResult(planId: Long) {
        activity?.let {
            it.setResult(Activity.RESULT_OK)
            tracker.openPlan(it, planId.toString(), PlanSource.TICKET_EXCHANGE.value)
            it.finish()
        }
    }

    /**
     * Not cancelable, so only the dismiss action closes it. That path sets RESULT_OK and finishes
     * without opening any plan.
     */
    private fun showSuccessDialog() {
        hideBanner()
        activity?.let {
            it.showResultDialog(
                arrayOf(
                    "title_data" to StringResources.f,
                    "description_data_resource" to StringResources.c,
                    "button_data" to StringResources.d
                ),
                onDismissClicked = {
                    activity?.let {
                        activity?.setResult(Activity.RESULT_OK)
                        activity?.finish()
                    }
                },
                isCancelable = false
            )
        }
    }

    private fun setupClickListeners() {
        contentBinding.exchangeButton.setOnClickListener { view: View -> onButtonClicked(view) }
    }

    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(requireBinding().toolbar)
            val supportActionBar = it.supportActionBar
            if (supportActionBar != null) {
                supportActionBar.v(true)
                supportActionBar.x(true)
                // An empty title keeps the toolbar free of the activity's label.
                it.title = ""
            }
        }
    }

    private fun manageLoadingStatus(status: LoadingState) {
        when (status) {
            Loading -> showLoading()
            Loaded -> showContent()
        }
    }

    /**
     * Shown for a Failed outcome. The dialog's listener receives an Activity and routes it to
     * dismissAndFinish with the failed plan's id.
     */
    private fun showActionResultDialog(planId: Long) {
        hideBanner()
        activity?.let {
            val actionResultDialogFragment = ActionResultDialogFragment()
            actionResultDialogFragment.setListener {
                dismissAndFinish(planId, it)
            }
            actionResultDialogFragment.setResult(true, getString(StringResources.g))
            childFragmentManager.q()
                .e(actionResultDialogFragment, "ACTION_RESULT_DIALOGFRAGMENT_TAG")
                .i()
        }
    }

    /**
     * Runs finishWithResult for the plan, then calls finish on the activity the dialog listener
     * supplied.
     */
    private fun dismissAndFinish(
        planId: Long,
        it: Activity,
    ) {
        finishWithResult(planId)
        it.finish()
    }

    /**
     * Only Failed carries a planId. Completed goes to the plain success dialog.
     */
    private fun manageSelfRescheduleStatus(status: TicketExchangeData) {
        when (status) {
            is Failed -> showActionResultDialog(status.planId)
            Completed -> showSuccessDialog()
        }
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so callbacks stop with the view and cannot
     * touch a null binding.
     */
    private fun observeViewModel() {
        viewModel
            .ticketExchangeData()
            .observe(viewLifecycleOwner) { manageSelfRescheduleStatus(it) }
        viewModel
            .loadingState()
            .observe(viewLifecycleOwner) { manageLoadingStatus(it) }
    }

    private fun onButtonClicked(view: View) {
        viewModel.onExchangeClicked()
    }

    /**
     * Public entry point that forwards a reload request to the view model.
     */
    fun onRefresh() {
        viewModel.refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTicketExchangeBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        // Cleared before the observers are removed. After this point any contentBinding access
        // would throw.
        binding = null
        viewModel.ticketExchangeData().removeObservers(viewLifecycleOwner)
        viewModel.loadingState().removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view is created because every step needs the binding. Observing starts
        // last, so emitted states arrive after the click listener is attached.
        setupToolbar()
        setupClickListeners()
        observeViewModel()
    }

    companion object {
        private const val ARG_TICKET = "arg_ticket"

        /**
         * The only place the ticket argument is written. Ticket must be Serializable for
         * putSerializable.
         */
        fun newInstance(ticket: Ticket) = TicketExchangeFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_TICKET, ticket)
            }
        }
    }
}
