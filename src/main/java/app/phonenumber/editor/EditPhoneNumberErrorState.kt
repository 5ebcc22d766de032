/*
 * Holds a string resource id for an error message and whether it shows.
 */
package app.phonenumber.editor

internal data class EditPhoneNumberErrorState(
    val descriptionResId: Int,
    val visible: Boolean
)
