package invitefriends

import com.jalverex.fever.data.model.social.ContactEntry

/**
 * The invite-friends screen as its presenter sees it: the contacts picked so far, and closing.
 */
interface InviteFriendsView {
    val selectedContacts: Set<ContactEntry>
    fun close()
}
