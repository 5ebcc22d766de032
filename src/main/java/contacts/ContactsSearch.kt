package contacts

import contactdata.ContactEntry

/**
 * An interface for the contact repository
 */
interface ContactsSearch {

    /**
     * Scans the contacts registry and returns the contacts with a phone number whose name matches
     * [searchTerm], sorted by name.
     * @param searchTerm term to search for contacts
     * @return contacts found
     */
    suspend fun searchContacts(searchTerm: String): List<ContactEntry>

    /**
     * Scans the contacts registry returning the number of contacts available for a query
     * @param searchTerm term to search for contacts
     * @return number of contacts found
     */
    suspend fun countContacts(searchTerm: String): Int
}
