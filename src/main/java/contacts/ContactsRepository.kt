package contacts

import android.content.ContentResolver
import android.database.Cursor
import android.provider.BaseColumns
import android.provider.ContactsContract
import com.jalverex.fever.FeverApplication
import contactdata.ContactEntry
import contactdata.ContactPhone
import java.util.Comparator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ContactsRepository(
    private val contentResolver: ContentResolver = FeverApplication.instance.contentResolver
) : ContactsSearch {

    /**
     * Wraps a String comparator so contacts can be sorted by name; the result then depends on the
     * wrapped comparator alone.
     */
    private class NameComparator(private val comparator: Comparator<String>) :
        Comparator<ContactEntry> {
        override fun compare(contact1: ContactEntry, contact2: ContactEntry): Int {
            return comparator.compare(contact1.name, contact2.name)
        }
    }

    private fun fillPhoneNumbers(contacts: MutableMap<Int, ContactEntry>) {
        val phoneCursor = queryPhoneNumbers()
        phoneCursor?.run {
            while (moveToNext()) {
                val type = getInt(PHONE_TYPE_INDEX)
                val phoneLabelResource =
                    ContactsContract.CommonDataKinds.Phone.getTypeLabelResource(type)
                val phoneLabel =
                    FeverApplication.instance.resources.getString(phoneLabelResource)
                val phoneNumber = getString(PHONE_NUMBER_INDEX)

                val contactId = getInt(PHONE_CONTACT_ID_INDEX)
                val contact = contacts[contactId]
                if (contact != null && phoneNumber != null) {
                    contact.phones.add(
                        ContactPhone(
                            phoneNumber,
                            phoneLabel
                        )
                    ) // add a new phone number to the existing contact
                } else {
                    // the name stays empty until fillContactNames sets it; entries without a name are filtered out
                    phoneNumber?.let {
                        val contact2 =
                            ContactEntry(
                                "",
                                mutableListOf(ContactPhone(it, phoneLabel))
                            )
                        contacts[contactId] = contact2
                    }
                }
            }
            close()
        }
    }

    private fun queryContactCount(searchTerm: String): Cursor? {
        // The term is bound as a LIKE argument, so "ann" matches any display name containing
        // "ann"; an empty term matches every name.
        val likeSearch = arrayOf("%$searchTerm%")
        return contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI, // Which content provider we read
            COUNT_PROJECTION, // What data we want to read
            "${ContactsContract.Contacts.HAS_PHONE_NUMBER} = 1 AND ${ContactsContract.Contacts.DISPLAY_NAME} LIKE ?", // Which rows (and return only the ones with a phone number)
            likeSearch, // Which rows (in case of like, we use the term entered by the user)
            null
        )
    }

    private fun queryContactsByName(searchTerm: String): Cursor? {
        val likeSearch = arrayOf("%$searchTerm%")
        return contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI, // Which content provider we read
            CONTACT_PROJECTION, // What data we want to read
            "${ContactsContract.Contacts.HAS_PHONE_NUMBER} = 1 AND ${ContactsContract.Contacts.DISPLAY_NAME} LIKE ?", // Which rows (and return only the ones with a phone number)
            likeSearch, // Which rows (in case of like, we use the term entered by the user)
            "${ContactsContract.Contacts.DISPLAY_NAME} COLLATE LOCALIZED ASC", // Sort by display name using the localized collation
            null
        )
    }

    /**
     * Reads every phone row with no filter; the search term is applied only through the names.
     */
    private fun queryPhoneNumbers(): Cursor? {
        return contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, // Which content provider we read
            PHONE_PROJECTION,
            null, // We bring all of them
            null,
            null
        )
    }

    private fun fillContactNames(
        searchTerm: String,
        contacts: MutableMap<Int, ContactEntry>
    ) {
        val contactCursor = queryContactsByName(searchTerm)
        contactCursor?.run {
            // Resets the cursor to before the first row so the moveToNext loop starts at row 0.
            moveToPosition(-1)
            while (moveToNext()) {
                val contactNativeId = getInt(ID_INDEX)
                val displayName = getString(DISPLAY_NAME_INDEX)
                // Rows whose _ID was never seen in the phone pass are skipped, since the safe call
                // leaves the map unchanged.
                contacts[contactNativeId]?.name = displayName!!
            } // Only contacts that already have a phone number get a name
            close()
        }
    }

    override suspend fun searchContacts(searchTerm: String): List<ContactEntry> =
        withContext(Dispatchers.IO) {
            val contacts: MutableMap<Int, ContactEntry> = mutableMapOf()
            // Phones must be filled first: the map only gets its entries here, and
            // fillContactNames only names contacts already in the map.
            fillPhoneNumbers(contacts) // here we will fill all the phones.
            fillContactNames(searchTerm, contacts)
            // Entries still named "" have a phone but no display name matching searchTerm, so
            // dropping them applies the search filter.
            contacts
                .values.filter { it.name.isNotEmpty() }
                .sortedWith(NameComparator(String.CASE_INSENSITIVE_ORDER))
                .toList()
        }

    override suspend fun countContacts(searchTerm: String): Int =
        withContext(Dispatchers.IO) {
            var contactCount = 0
            // A null cursor leaves the count at 0.
            queryContactCount(searchTerm)?.run {
                // A COUNT projection yields a single row, so the first row holds the total.
                moveToFirst()
                contactCount = getInt(COUNT_INDEX)
                close()
            }
            contactCount
        }

    internal companion object {
        private val CONTACT_PROJECTION =
            arrayOf(
                ContactsContract.Contacts.NAME_RAW_CONTACT_ID,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts._ID
            )
        /**
         * Indexes come from the projection arrays, so reordering a projection keeps the reads in
         * step.
         */
        private val ID_INDEX = CONTACT_PROJECTION.indexOf(ContactsContract.Contacts._ID)
        private val RAW_CONTACT_ID_INDEX =
            CONTACT_PROJECTION.indexOf(ContactsContract.Contacts.NAME_RAW_CONTACT_ID)
        private val DISPLAY_NAME_INDEX =
            CONTACT_PROJECTION.indexOf(ContactsContract.Contacts.DISPLAY_NAME)

        private val COUNT_PROJECTION =
            arrayOf(BaseColumns._COUNT)
        private val COUNT_INDEX = COUNT_PROJECTION.indexOf(BaseColumns._COUNT)

        private val PHONE_PROJECTION = arrayOf(
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.TYPE
        )
        private val PHONE_NUMBER_INDEX = PHONE_PROJECTION.indexOf(
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )
        private val PHONE_TYPE_INDEX = PHONE_PROJECTION.indexOf(
            ContactsContract.CommonDataKinds.Phone.TYPE
        )
        private val PHONE_CONTACT_ID_INDEX = PHONE_PROJECTION.indexOf(
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
        )
    }
}
