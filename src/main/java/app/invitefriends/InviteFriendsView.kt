/*
 * Callbacks the invite presenter uses to close the screen and show a share link.
 */
package app.invitefriends

import contacts.ContactsView

interface InviteFriendsView : ContactsView {
    fun finishInvite()
    fun showShareUrl(shareUrl: String)
}
