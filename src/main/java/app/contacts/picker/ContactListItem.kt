/*
 * Sealed model for the picker's rows. Each variant carries an ItemType whose integer code can
 * serve as a view type, and fromType maps a code back.
 */
package app.contacts.picker

import com.jalverex.fever.data.model.social.ContactEntry

sealed class ContactListItem(val viewType: ItemType) {

    data class CloseFriendRow(val closeFriend: ContactEntry.CloseFriendEntry) :
        ContactListItem(ItemType.CLOSE_FRIEND)

    object CloseFriendHeaderRow : ContactListItem(ItemType.CLOSE_FRIEND_HEADER)

    object SmsHeaderRow : ContactListItem(ItemType.SMS_HEADER)

    data class AddressBookRow(val contactEntry: ContactEntry.AddressBookEntry) :
        ContactListItem(ItemType.ADDRESS_BOOK_CONTACT)

    /**
     * The codes 0 to 3 are distinct, so each code maps back to exactly one kind of row.
     */
    enum class ItemType(val type: Int) {
        CLOSE_FRIEND_HEADER(0),
        CLOSE_FRIEND(1),
        SMS_HEADER(2),
        ADDRESS_BOOK_CONTACT(3);

        companion object {
            /**
             * Scans every constant in order and returns the first whose code matches; a code
             * outside 0 to 3, for example 7, gives null.
             */
            fun fromType(type: Int): ItemType? {
                for (item in values()) {
                    if (item.type == type) {
                        return item
                    }
                }
                return null
            }
        }
    }
}
