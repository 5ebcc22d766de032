package contacts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One phone number of an address-book contact, with the contact's display name and the number's type label.
 */
@Parcelize
data class ContactItem(
    val name: String,
    val phoneNumber: String,
    val type: String = "",
) : Parcelable
