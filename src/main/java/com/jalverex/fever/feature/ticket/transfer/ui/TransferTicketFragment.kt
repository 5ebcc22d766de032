/*
 * Runs the screen that transfers a ticket to a contact, acting as the passive view for a presenter
 * that decides what to show. onViewCreated reads the ticket id, source and contact from the
 * arguments built by newInstance. It creates the presenter from them, wires the transfer button
 * and then attaches, so presenter callbacks find the binding ready. User input goes back through
 * the ticket counter listener, the debounced button and the retry listener, and the presenter
 * answers by calling the show and hide methods here. The binding, animation and presenter
 * attachment last from onViewCreated to onDestroyView, where they are released.
 */
package com.jalverex.fever.feature.ticket.transfer.ui

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.jalverex.fever.feature.ticket.transfer.ui.result.TransferTicketResultFragment
import com.jalverex.shared_ui.base.BaseFragment
import com.jalverex.shared_ui.common.view.ActionResultDialogFragment
import com.jalverex.shared_ui.common.view.EmptyCaseView
import com.jalverex.shared_ui.common.view.TicketCountView
import databinding.FragmentTransferTicketBinding
import extensions.setDebouncedClickListener
import extensions.showErrorMessage
import kotlinx.coroutines.launch
import localization.R
import models.TransferContact
import models.TransferTicketData
import presentation.TransferTicketPresenter
import presentation.TransferTicketPresenterImpl
import presentation.TransferTicketView
import responses.TransferTicketsResponse
import sources.TransferSource
import tickets.Ticket

class TransferTicketFragment : BaseFragment(), TransferTicketView {

    /**
     * Nullable so the listeners and onDestroyView can run before the presenter is created; calls
     * are skipped while it is null.
     */
    private var presenter: TransferTicketPresenter? = null

    private var binding: FragmentTransferTicketBinding? = null

    /**
     * Throws if called before onCreateView or after onDestroyView, so every view callback depends
     * on the presenter being attached only inside that window.
     */
    private fun getBinding(): FragmentTransferTicketBinding = binding!!

    /**
     * Taken from the loading image in onViewCreated and cleared in onDestroyView together with the
     * binding.
     */
    private var loadingAnimation: AnimationDrawable? = null

    /**
     * Kept as a field so the same listener instance is reassigned each time the error view is
     * shown.
     */
    private val retryClickListener = View.OnClickListener {
        presenter?.retry()
    }

    override fun showDefaultSummaryText() {
        getBinding().tvSummary.text = getString(R.string.transfer_ticket_summary_label)
    }

    override fun showSummaryText() {
        getBinding().tvSummary.text = getString(R.string.transfer_tiket_one_summary_label)
    }

    override fun showOtherSummaryText() {
        getBinding().tvSummary.text = getString(R.string.transfer_ticket_other_summary_label)
    }

    /**
     * The count picks the plural form and is also formatted into it, so 1 gives the singular
     * caption and 3 gives the plural caption with 3 filled in.
     */
    override fun showAvailableTickets(availableTickets: Int) {
        getBinding().tvAvailableTickets.text = resources.getQuantityString(R.plurals.transfer_ticket_available_ticket_caption, availableTickets)
            .format(availableTickets)
    }

    override fun showSelectedTickets(selectedTickets: Int) {
        getBinding().tvSelectedTickets.text = resources.getQuantityString(R.plurals.transfer_ticket_selected_ticket_caption, selectedTickets)
            .format(selectedTickets)
    }

    /**
     * Each call sets a new listener that replaces any earlier one, and every counter change is
     * passed to the presenter.
     */
    override fun setTicketRange(minTickets: Int, maxTickets: Int) {
        // The counter starts at the minimum allowed amount
        getBinding().tcvTicketCount.configure(minTickets, minTickets, maxTickets)
        getBinding().tcvTicketCount.setTicketCountViewListener(object : TicketCountView.TicketCountListener {
            override fun onTicketCountChanged(ticketNumber: Int) {
                presenter?.updateSelectedTickets(ticketNumber)
            }
        })
    }

    override fun enableTransferButton() {
        getBinding().btTransferTicketButton.isEnabled = true
    }

    override fun disableTransferButton() {
        getBinding().btTransferTicketButton.isEnabled = false
    }

    /**
     * Does nothing if the fragment is no longer attached to an activity.
     */
    override fun showTransferTicketsResult(transferTicketsResponse: TransferTicketsResponse) {
        activity?.let { activity ->

            val transferTicketsResultFragment = ActionResultDialogFragment()
            // Dismissing the dialog reports RESULT_OK and closes the hosting activity, whether or
            // not the response was a success.
            transferTicketsResultFragment.setListener {
                activity.apply {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

            // The flag is passed as true for both outcomes; only the title changes, chosen by
            // whether the response is the Success case.
            transferTicketsResultFragment.setResult(
                true,
                when (transferTicketsResponse) {
                    is TransferTicketsResponse.Success -> getString(R.string.transfer_ticket_success_transfer_title)
                    else -> getString(R.string.transfer_ticket_success_transfer_title_error)
                }
            )

            childFragmentManager
                .q()
                .add(transferTicketsResultFragment, "ACTION_RESULT_DIALOGFRAGMENT_TAG")
                .i()
        }
    }

    override fun showPurchasedTicket(ticket: Ticket) {
        // showTicket is called inside a coroutine, so it runs after this method returns; the
        // coroutine is tied to the view lifecycle and is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            getBinding().ptvPurchasedTicket.showTicket(ticket)
        }
    }

    /**
     * Restores the button label that showLoading blanked.
     */
    override fun hideLoading() {
        getBinding().pbTransferButtonLoading.visibility = View.GONE
        getBinding().btTransferTicketButton.text = resources.getString(R.string.transfer_ticket_transfer_button_label)
    }

    override fun hideEmptyView() {
        getBinding().ecvError.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTransferTicketBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is detached before the binding is cleared, so it stops sending view
        // callbacks before the old view tree is released.
        presenter?.detach()
        loadingAnimation = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast fails if the image's drawable is not an AnimationDrawable.
        loadingAnimation = getBinding().ivLoadingAnimation.drawable as AnimationDrawable

        setupToolbar()

        // Each required argument is expected from newInstance; a missing bundle, or a missing or
        // wrongly typed source or contact, stops the screen with an exception.
        val ticketId = arguments?.getLong(TRANSFER_TICKET_ARGUMENT)
            ?: throw RuntimeException()

        val source = arguments?.getSerializable(TRANSFER_TICKET_SOURCE) as? TransferSource
            ?: throw RuntimeException()

        val contact = arguments?.getParcelable<TransferContact>(TRANSFER_TICKET_CONTACT_ARGUMENT)
            ?: throw RuntimeException()

        // A new presenter is built on every view creation, so a recreated view starts with a fresh
        // one.
        presenter = TransferTicketPresenterImpl(ticketId, source, contact)

        // The counter's current value is read at click time, so the amount sent is what the user
        // selected, within the range given to setTicketRange.
        getBinding().btTransferTicketButton.setDebouncedClickListener {
            presenter?.transferTickets(getBinding().tcvTicketCount.currentValue)
        }

        // Attached last so that any view callback the presenter makes finds the binding, toolbar
        // and button already set up.
        presenter?.attach(this)
    }

    private fun setupToolbar() {
        activity?.let {
            if (it is AppCompatActivity) {
                it.setSupportActionBar(getBinding().toolbar)
                val actionBar = it.supportActionBar
                if (actionBar != null) {
                    actionBar.v(true)
                    actionBar.x(true)
                    it.title = ""
                }
            }
        }
    }

    /**
     * Falls back to a generic message when the presenter passes none.
     */
    override fun showError(errorMessage: String?) {
        showErrorMessage(
            getBinding().flContentRoot,
            errorMessage ?: getString(R.string.ticket_boxoffice_something_went_wrong_body)
        )
    }

    /**
     * Shows the full-screen error state, whose retry button forwards to the presenter's retry.
     */
    override fun showErrorView() {
        getBinding().ecvError.apply {
            visibility = View.VISIBLE
            viewMode = EmptyCaseView.ViewMode.Type.ERROR
            retryButtonClickListener = retryClickListener
        }
    }

    /**
     * Blanks the button text so the progress bar over it shows; hideLoading undoes both steps.
     */
    override fun showLoading() {
        getBinding().btTransferTicketButton.text = ""
        getBinding().pbTransferButtonLoading.visibility = View.VISIBLE
    }

    /**
     * Unlike showTransferTicketsResult, this does not finish the activity; it only records
     * RESULT_OK so the caller sees success when the activity later closes.
     */
    override fun showTransferResultScreen(
        transferTicketData: TransferTicketData,
        source: TransferSource
    ) {
        val transferTicketResultFragment =
            TransferTicketResultFragment.newInstance(transferTicketData, source)

        childFragmentManager
            .q()
            .add(transferTicketResultFragment, "TransferTicketResultFragment")
            .i()

        activity?.setResult(Activity.RESULT_OK)
    }

    override fun startLoadingAnimation() {
        getBinding().ivLoadingAnimation.visibility = View.VISIBLE
        // setVisible with restart set to true resets the animation to its first frame before start
        // runs it.
        loadingAnimation?.setVisible(true, true)
        loadingAnimation?.start()
    }

    override fun hideLoadingAnimation() {
        getBinding().ivLoadingAnimation.visibility = View.GONE
        loadingAnimation?.stop()
    }

    companion object {
        /**
         * Builds the arguments bundle that onViewCreated reads; the source must be Serializable
         * and the contact Parcelable to fit in the bundle.
         */
        fun newInstance(ticketId: Long, source: TransferSource, contact: TransferContact): TransferTicketFragment {
            val fragment = TransferTicketFragment()

            fragment.arguments = Bundle().apply {
                putLong(TRANSFER_TICKET_ARGUMENT, ticketId)
                putSerializable(TRANSFER_TICKET_SOURCE, source)
                putParcelable(TRANSFER_TICKET_CONTACT_ARGUMENT, contact)
            }

            return fragment
        }

        /**
         * Bundle keys shared by newInstance and onViewCreated; changing one side alone breaks the
         * argument lookup.
         */
        private const val TRANSFER_TICKET_ARGUMENT = "arg_ticket_id"
        private const val TRANSFER_TICKET_SOURCE = "arg_source"
        private const val TRANSFER_TICKET_CONTACT_ARGUMENT = "arg_contact"
    }
}
