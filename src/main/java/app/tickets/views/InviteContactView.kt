/*
 * Adds to the invite-friends view a callback taking the chosen evrivio, ticket id and share
 * source.
 */
package app.tickets.views

import app.evrivio.Evrivio
import app.tracking.events.ShareSource
import invitefriends.InviteFriendsView

interface InviteContactView : InviteFriendsView {
    fun showInviteResult(evrivio: Evrivio, ticketId: Long, source: ShareSource)
}
