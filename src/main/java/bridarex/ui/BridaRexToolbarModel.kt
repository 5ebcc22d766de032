/*
 * Holds the cover image, title, formatted date and date-icon flag that are shown in the seating
 * map toolbar.
 */
package bridarex.ui

data class BridaRexToolbarModel(
    val coverUrl: String,
    val title: String,
    val date: String,
    val showDateIcon: Boolean
)
