package contactdata

/**
 * One address-book contact with each of its phone numbers; the name is filled in after the phones.
 */
data class ContactEntry(var name: String, val phones: MutableList<ContactPhone>)
