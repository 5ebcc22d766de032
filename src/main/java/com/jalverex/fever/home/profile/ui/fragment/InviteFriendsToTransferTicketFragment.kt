/*
 * Adapts the invite-friends screen to ticket transfer. newInstance packs the multi-selection and
 * contact-loading flags into arguments, together with TICKET_TRANSFER as the share source. When
 * showInviteResult is called with a chosen contact, it opens TransferTicketActivity for a result
 * with the ticket id, source and contact.
 */
package com.jalverex.fever.home.profile.ui.fragment

import android.os.Bundle
import app.evrivio.Evrivio
import app.tickets.views.InviteContactView
import app.tracking.events.ShareSource
import com.jalverex.fever.home.profile.ui.activity.TransferTicketActivity
import com.jalverex.fever.invite.ui.fragment.InviteFriendsFragment

class InviteFriendsToTransferTicketFragment : InviteFriendsFragment(), InviteContactView {
    companion object {
        private const val EXTRA_IS_MULTISELECTION = "is_multiselection"
        private const val EXTRA_LOAD_CONTACTS = "load_contacts"
        private const val EXTRA_EVENT_SOURCE = "event_source"
        private const val REQUEST_CODE_TRANSFER = 1004

        fun newInstance(isMultiSelection: Boolean, loadContacts: Boolean): InviteFriendsFragment {
            val bundle = Bundle()
            bundle.putBoolean(EXTRA_IS_MULTISELECTION, isMultiSelection)
            bundle.putBoolean(EXTRA_LOAD_CONTACTS, loadContacts)
            // Every instance built by newInstance carries TICKET_TRANSFER as its event source.
            bundle.putSerializable(EXTRA_EVENT_SOURCE, ShareSource.TICKET_TRANSFER)
            val fragment = InviteFriendsToTransferTicketFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun showInviteResult(contact: Evrivio, ticketId: Long, source: ShareSource) {
        // Does nothing when the fragment is no longer attached to an activity.
        activity?.let {
            TransferTicketActivity.start(
                it,
                ticketId,
                source = source,
                contact,
                REQUEST_CODE_TRANSFER
            )
        }
    }
}
