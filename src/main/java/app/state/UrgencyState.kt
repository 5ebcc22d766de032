/*
 * Urgency state whose only case, Show, carries counts and a text flag.
 */
package app.state

sealed class UrgencyState {

    data class Show(
        val urgencyNumber: Int,
        val maxNumTickets: Int,
        val showUrgencyText: Boolean
    ) : UrgencyState()
}
