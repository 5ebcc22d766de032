/*
 * Pairs a search text with a list of phone prefixes for the search dialog.
 */
package app.phonenumber.editor

import app.phone.PhonePrefix

internal data class EditPhoneNumberTalmeViaState(
    val searchText: String,
    val prefixes: List<PhonePrefix>,
)
