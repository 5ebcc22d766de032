/*
 * Wraps the countdown text that is shown while the selected seats are held.
 */
package bridarex.ui

data class ReleaseSeatsUpdateTimer(val timeText: String)
