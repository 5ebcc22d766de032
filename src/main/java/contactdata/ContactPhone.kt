package contactdata

/**
 * A phone number of an address-book contact, with its type label ("Mobile", "Home", ...).
 */
data class ContactPhone(val phoneNumber: String, val label: String)
