/*
 * Texts for a dialog's title, message, confirm and cancel buttons.
 */
package permission

data class DialogInformation(
    val title: String,
    val message: String,
    val okButtonText: String,
    val cancelButtonText: String
)
