/*
 * Immutable value holding a header's title, image URL and description.
 */
package app.upcomingevents

data class HeaderModel(val title: String, val imageUrl: String, val description: String)
