/*
 * Shows a "Transfer ticket" button and hands clicks to a TicketTransferPresenter through onAction.
 * The presenter answers either with showTicketId, which opens the invite-friends screen, or with
 * showRecipient, which opens a URL. Both routes use TRANSFER_RESULT_CODE, so onActivityResult
 * treats them alike and calls the listener from setResultListener on an OK result. newInstance
 * must supply the ticket id, country code and source, which are read in onCreate and showTicketId.
 */
package com.jalverex.fever.home.profile.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalverex.fever.R
import com.jalverex.fever.home.profile.ui.activity.InviteFriendsToTransferTicketActivity
import com.jalverex.shared_ui.base.BaseFragment
import app.extensions.openUrl
import app.tickets.views.TicketActionView
import app.tickets.views.TicketTransferPresenter
import app.tickets.views.TransferView
import app.tracking.events.ShareSource
import ui.binding.FragmentTransferTicketsButtonBinding

/**
 * The [BaseFragment] to show the "Transfer ticket" button.
 */
class TransferTicketButtonFragment : BaseFragment(), TransferView {
    companion object Factory {
        fun newInstance(ticketId: Long, countryCode: String, source: ShareSource): TransferTicketButtonFragment {
            val args = Bundle()
            args.putLong("args_ticket_id", ticketId)
            args.putString("args_country_code", countryCode)
            args.putSerializable("args_source", source)

            val fragment = TransferTicketButtonFragment()
            fragment.arguments = args

            return fragment
        }

        /**
         * One request code shared by both transfer routes, so their results are matched by the
         * same check.
         */
        private const val TRANSFER_RESULT_CODE = 1001

    }

    /**
     * Typed as TicketActionView but assigned a TicketTransferPresenter in onCreate; touching it
     * earlier throws.
     */
    lateinit var presenter: TicketActionView
    private var binding: FragmentTransferTicketsButtonBinding? = null
    private var resultListener: (() -> Unit)? = null

    private val getBinding: FragmentTransferTicketsButtonBinding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getLong returns 0 for a missing key, so this throws only when the arguments bundle
        // itself is null.
        val ticketId = arguments?.getLong("args_ticket_id") ?: throw RuntimeException()
        // A missing or wrongly typed source becomes null through the safe cast and ends in
        // RuntimeException.
        val source = arguments?.getSerializable("args_source") as? ShareSource ?: throw RuntimeException()

        presenter = TicketTransferPresenter(ticketId, source = source)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTransferTicketsButtonBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        // After this, getBinding throws until the next onCreateView.
        binding = null
        presenter.destroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes the saved state through so the presenter can restore itself along with the view.
        presenter.onViewCreated(this, savedInstanceState)
        getBinding.transferTicketButtonLayout.setOnClickListener { onTransferClick(it) }
    }

    override fun showTicketId(ticketId: Long) {
        activity?.let {
            // The country code is read only on this path, so a missing one fails only when the
            // invite screen is opened.
            val countryISO = arguments?.getString("args_country_code") ?: throw RuntimeException()
            // Passing this lets the result come back to this fragment's onActivityResult.
            InviteFriendsToTransferTicketActivity.start(it, this, ticketId, countryISO, requestCode = TRANSFER_RESULT_CODE)
        }
    }

    override fun showRecipient(url: String) {
        activity?.let {
            val title = resources.getString(R.string.transfer_tickets_module__title)
            // Opens the recipient URL titled with the transfer module string and returns through
            // the same request code.
            openUrl(url, title, requestCode = TRANSFER_RESULT_CODE)
        }
    }

    fun setResultListener(listener: () -> Unit) {
        this.resultListener = listener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Other request codes, cancelled results and an unset listener all lead to no action.
        if (requestCode == TRANSFER_RESULT_CODE && resultCode == Activity.RESULT_OK) {
            resultListener?.invoke()
        }
    }

    private fun onTransferClick(view: View) {
        presenter.onAction()
    }
}
