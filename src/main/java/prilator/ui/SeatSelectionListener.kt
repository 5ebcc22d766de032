/*
 * Declares callbacks for selected seat ids and for a cleared selection.
 */
package prilator.ui

interface SeatSelectionListener {
    fun onSeatsSelected(seatIds: List<String>)

    fun onSelectionCleared()
}
