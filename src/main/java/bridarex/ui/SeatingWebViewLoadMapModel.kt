/*
 * Wraps the seating map URL pushed to observers through mapUrlLiveData.
 */
package bridarex.ui

data class SeatingWebViewLoadMapModel(val url: String)
