/*
 * Shows a transfer button for one ticket and starts the invite flow from it. onCreate builds the
 * presenter from the ticket id and source in the arguments, onViewCreated attaches it and wires
 * the click, and onDestroyView detaches it. A click goes to the presenter, which may call
 * openInviteFriends to launch the invite activity from this fragment with request code 1001. A
 * RESULT_OK for that code runs the listener the host set.
 */
package com.jalverex.fever.feature.ticket.transfer.ui.button

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalverex.fever.feature.ticket.transfer.ui.invite.InviteFriendsToTransferTicketActivity
import com.jalverex.shared_ui.base.BaseFragment
import databinding.TransferTicketButtonBinding
import transferbutton.TransferTicketButtonPresenter
import transferbutton.TransferTicketButtonPresenterImpl
import transferbutton.TransferTicketButtonView
import transfermodel.TransferSource

class TransferTicketButtonFragment : BaseFragment(), TransferTicketButtonView {

    private var _binding: TransferTicketButtonBinding? = null
    /**
     * The binding is only valid between onCreateView and onDestroyView; reading it outside that
     * window throws NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onCreate, so touching it before then throws an uninitialized-property error.
     */
    lateinit var presenter: TransferTicketButtonPresenter

    /**
     * Optional; if the host never sets one, a completed transfer passes unnoticed.
     */
    private var transferListener : (() -> Unit)? = null

    override fun openInviteFriends(ticketId: Long) {
        activity?.let {
            // Read at click time rather than in onCreate, so a fragment built without newInstance
            // only fails when the user taps.
            val countryCode = arguments?.getString("args_country_code") ?: throw RuntimeException()
            // 1001 marks the invite flow's result in onActivityResult
            InviteFriendsToTransferTicketActivity.start(it, this, ticketId, countryCode, requestCode = 1001)
        }
    }

    fun setTransferListener(listener: () -> Unit) {
        transferListener = listener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled invite flow or an unrelated request code leaves the listener uncalled.
        if(requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            transferListener?.invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must come from newInstance; a missing bundle or source throws, while a missing
        // ticket id silently reads as 0.
        val args = arguments ?: throw RuntimeException()
        val ticketId = args.getLong("args_ticket_id")
        val source = args.getSerializable("args_source") as? TransferSource ?: throw RuntimeException()
        presenter = TransferTicketButtonPresenterImpl(ticketId, source = source)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = TransferTicketButtonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding and detaching here stops presenter callbacks from reaching a
        // destroyed view.
        _binding = null
        presenter.detach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attach happens only after the view exists, so presenter calls can safely use the
        // binding.
        presenter.attach(this, savedInstanceState)

        binding.button.setOnClickListener { presenter.onTransferClicked() }
    }

    companion object {

        fun newInstance(
                ticketId: Long,
                countryCode: String,
                source: TransferSource
        ): TransferTicketButtonFragment {
            val bundle = Bundle().apply {
                putLong("args_ticket_id", ticketId)
                putString("args_country_code", countryCode)
                putSerializable("args_source", source)
            }
            // These keys must match the ones read in onCreate and openInviteFriends.
            return TransferTicketButtonFragment().apply { arguments = bundle }
        }
    }
}
