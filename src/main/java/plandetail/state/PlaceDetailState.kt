/*
 * Sealed state for place details, with only an unavailable case.
 */
package plandetail.state

sealed class PlaceDetailState {
    object Unavailable : PlaceDetailState()
}
