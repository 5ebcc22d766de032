/*
 * Shows a screen where the user picks how many copies of one ticket to pass to a contact, and acts
 * as the passive view for a presenter. onViewCreated reads the ticket id, share source and contact
 * from the arguments that newInstance writes, builds the presenter and attaches this fragment to
 * it. The presenter then calls the interface methods to fill in text, toggle the button, spinners
 * and error overlay, and to show the result. User input goes back to the presenter: the button
 * tap, counter changes and retry taps. All of this works only while the binding exists, between
 * onCreateView and onDestroyView.
 */
package com.jalverex.fever.home.profile.ui.fragment

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.jalverex.fever.R
import com.jalverex.fever.data.model.ticket.Ticket
import com.jalverex.fever.data.model.ticket.TransferTicketData
import com.jalverex.fever.plans.ui.fragment.ActionResultDialogFragment
import com.jalverex.shared_ui.base.BaseFragment
import com.jalverex.shared_ui.common.view.EmptyCaseView
import com.jalverex.shared_ui.common.view.TicketCountView
import ui.binding.FragmentTransferTicketBinding
import app.evrivio.Evrivio
import app.context.showErrorForFragment
import extensions.setOnSafeClickListener
import app.tickets.views.TicketsView
import app.tickets.views.TransferTicketPresenter
import app.tickets.views.TransferTicketView
import app.tracking.events.ShareSource
import tickets.validation.TransferTicketsLinkResponse

class TransferTicketFragment : BaseFragment(), TransferTicketView {

    /**
     * Throws if read before onCreateView or after onDestroyView, so presenter callbacks must
     * arrive while the view exists.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentTransferTicketBinding? = null

    /**
     * Declared as TicketsView but holds a TransferTicketPresenter; it is created in onViewCreated
     * and destroyed in onDestroyView.
     */
    private var presenter: TicketsView? = null

    /**
     * Filled from the spinner's drawable in onViewCreated; that cast throws if the drawable is not
     * an AnimationDrawable.
     */
    private var loadingAnimation: AnimationDrawable? = null

    private val retryClickListener = View.OnClickListener {
        presenter?.showEmptyTickets()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTransferTicketBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is destroyed but the field is not cleared, so a late listener call still
        // reaches it after the binding is gone.
        presenter?.destroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingAnimation = binding.vPurchaseLoadingSpinner.drawable as AnimationDrawable
        setupToolbar()
        // A missing argument bundle, source or contact throws, so the fragment must be built with
        // newInstance; getLong alone falls back to 0 if the id is absent.
        val arguments = arguments ?: throw RuntimeException()

        val ticketId = arguments.getLong(ARG_TICKET_ID)
        // The safe cast turns a wrong type into null, which then throws like a missing value.
        val shareSource = (arguments.getSerializable(ARG_SOURCE) as? ShareSource) ?: throw RuntimeException()
        val contact = arguments.getParcelable<Evrivio>(ARG_CONTACT) ?: throw RuntimeException()
        presenter = TransferTicketPresenter(ticketId, shareSource, contact)
        binding.btTransferTicketButton.setOnSafeClickListener {
            // Sends the counter's current value at the moment of the tap, not the last value
            // reported through showRange's listener.
            presenter?.showTicketAt(binding.tcvTicketCount.getCurrentValue())
        }
        // The presenter is attached only after the binding, toolbar and button listener are ready,
        // so callbacks made during attachment find a complete view.
        presenter?.onViewCreated(this)
    }

    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.also {
            it.setSupportActionBar(binding.toolbar)
            val supportActionBar = it.supportActionBar
            if (supportActionBar != null) {
                supportActionBar.v(true)
                supportActionBar.x(true)
                it.title = ""
            }
        }
    }

    /**
     * Hides the full-screen spinner and stops its animation, undoing onTransferStarted.
     */
    override fun showConfirm() {
        binding.vPurchaseLoadingSpinner.visibility = View.GONE
        loadingAnimation?.stop()
    }

    override fun showEmptyState() {
        // Re-enables the transfer button after hideTransferForm has disabled it.
        binding.btTransferTicketButton.isEnabled = true
    }

    override fun showTicketToTransfer(ticket: Ticket) {
        binding.ptvTicketView.setTicket(ticket)
    }

    override fun showTransferCount(selectedTickets: Int) {
        // The quantity picks the plural form and is also the format argument, e.g. 3 selects the
        // form for 3 and inserts "3".
        binding.tvSelectedTickets.text =
            String.format(resources.getQuantityString(R.plurals.transfer_tickets__screen__transfer_footer, selectedTickets), selectedTickets)
    }

    override fun hideKeyboard() {
        binding.tvDisclaimer.text = getString(R.string.transfer_tickets__screen__transfer_disclaimer__close_friend)
    }

    override fun showPage(availableTickets: Int) {
        binding.tvAvailableTickets.text = String.format(
            resources.getQuantityString(R.plurals.transfer_tickets__screen__available_tickets, availableTickets),
            availableTickets
        )
    }

    override fun showTransferDone() {
        binding.tvDisclaimer.text = getString(R.string.transfer_tickets__screen__transfer_disclaimer__sms)
    }

    override fun showReview() {
        binding.tvDisclaimer.text = getString(R.string.transfer_tickets__screen__transfer_disclaimer__link)
    }

    override fun showError(errorMsg: String?) {
        // A null message falls back to the generic error text, shown against contentRoot.
        val msg = errorMsg ?: getString(R.string.generic__error__message)
        showErrorForFragment(binding.contentRoot, msg)
    }

    override fun showErrorView() {
        with(binding) {
            // Switches the overlay to its error mode and wires retry to the presenter.
            ecOverlay.visibility = View.VISIBLE
            ecOverlay.setViewMode(EmptyCaseView.ViewMode.ErrorType.ERROR)
            ecOverlay.setRetryButtonClickListener(retryClickListener)
        }
    }

    override fun showLoading() {
        // Blanks the button label while the inline progress bar runs; showForm restores the label
        // and hides the bar.
        binding.btTransferTicketButton.text = ""
        binding.pbGenerateLinkLoading.visibility = View.VISIBLE
    }

    override fun onTransferStarted() {
        binding.vPurchaseLoadingSpinner.visibility = View.VISIBLE
        // The drawable is made visible before start() so the frames animate.
        loadingAnimation?.run {
            setVisible(true, true)
            start()
        }
    }

    override fun showTransfer(transferTicketData: TransferTicketData, source: ShareSource) {
        val fragment = TransferTicketResultFragment.newInstance(transferTicketData, source)
        // Adds the link result dialog under its class's simple name and marks the activity result
        // OK right away, before any sharing happens.
        childFragmentManager.o()
            .e(fragment, TransferTicketResultFragment::class.java.simpleName)
            .i()
        activity?.setResult(Activity.RESULT_OK)
    }

    override fun showForm() {
        binding.pbGenerateLinkLoading.visibility = View.GONE
        binding.btTransferTicketButton.text = resources.getString(R.string.transfer_tickets__screen__cta)
    }

    override fun showResult(transferTicketsResponse: TransferTicketsLinkResponse) {
        // Does nothing when detached; otherwise the dialog's listener sets RESULT_OK and finishes
        // the activity.
        activity?.also {
            val actionResultDialogFragment = ActionResultDialogFragment()
                .apply {
                    setListener {
                        it.setResult(Activity.RESULT_OK)
                        it.finish()
                    }
                }
            actionResultDialogFragment.setResultInfo(
                true,
                (if (transferTicketsResponse is TransferTicketsLinkResponse.Idle) getString(R.string.transfer_ticket__sms__success)
                else getString(R.string.transfer_ticket__success))
            )
            childFragmentManager.o()
                .e(actionResultDialogFragment, "ACTION_RESULT_DIALOGFRAGMENT_TAG")
                .i()
        }
    }

    override fun showRange(min: Int, maxValue: Int) {
        binding.tcvTicketCount.apply {
            // min is passed for two parameters; the listener set here replaces any earlier one and
            // forwards each count change to the presenter.
            configure(min, min, maxValue)
            setTicketCountViewListener(object : TicketCountView.TicketCountViewListener {
                override fun onTicketCountChanged(ticketCount: Int) {
                    presenter?.showTicketCount(ticketCount)
                }
            })
        }
    }

    override fun showSent() {
        // Hides the error overlay that showErrorView shows.
        binding.ecOverlay.visibility = View.GONE
    }

    companion object {
        /**
         * The keys are private, so only newInstance writes the arguments that onViewCreated reads.
         */
        private const val ARG_TICKET_ID = "arg_ticket_id"
        private const val ARG_CONTACT = "arg_contact"
        private const val ARG_SOURCE = "arg_source"

        fun newInstance(ticketId: Long, source: ShareSource, contact: Evrivio): TransferTicketFragment {
            val args = Bundle().apply {
                putLong(ARG_TICKET_ID, ticketId)
                putSerializable(ARG_SOURCE, source)
                putParcelable(ARG_CONTACT, contact)
            }
            return TransferTicketFragment().apply {
                arguments = args
            }
        }
    }

    override fun hideTransferForm() {
        // Disables the transfer button until showEmptyState enables it again.
        binding.btTransferTicketButton.isEnabled = false
    }
}
