/*
 * Adapts the generic invite-friends screen to ticket transfer. newInstance sets the selection and
 * contact-loading flags and fixes the event source argument to TICKET_TRANSFER. Picking a contact
 * opens TransferTicketActivity for that ticket, source and contact with request code 1004. Its
 * presenter is injected by the host activity on attach.
 */
package com.jalverex.fever.feature.ticket.transfer.ui.invite

import android.os.Bundle
import com.jalverex.fever.feature.invite.ui.invite.InviteFriendsFragment
import com.jalverex.fever.feature.ticket.transfer.ui.TransferTicketActivity
import contact.TicketContact
import transferinvite.InviteFriendsToTransferTicketView
import transfermodel.TransferSource

class InviteFriendsToTransferTicketFragment : InviteFriendsFragment(), InviteFriendsToTransferTicketView {

    override fun onContactSelected(contact: TicketContact, ticketId: Long, source: TransferSource) {
        // With no host activity, the selection is ignored.
        activity?.let {
            TransferTicketActivity.start(it, ticketId, source, contact, 1004)
        }
    }

    companion object {
        fun newInstance(isMultiSelection: Boolean, loadContacts: Boolean): InviteFriendsFragment {
            val bundle = Bundle().apply {
                putBoolean("is_multiselection", isMultiSelection)
                putBoolean("load_contacts", loadContacts)
                // This argument is always TICKET_TRANSFER, while the presenter's source comes from
                // the host activity's extras.
                putSerializable("event_source", TransferSource.TICKET_TRANSFER)
            }
            return InviteFriendsToTransferTicketFragment().apply { arguments = bundle }
        }
    }
}
