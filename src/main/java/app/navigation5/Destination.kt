/*
 * Closed set of navigation targets, each carrying the one string argument it needs.
 */
package app.navigation5

sealed interface Destination {
    data class ImageList(val planId: String) : Destination
    data class NorsaLia(val url: String) : Destination
}
