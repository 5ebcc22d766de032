/*
 * Banner messages for the selection screen, in information and urgency styles.
 */
package app.plan.place

sealed interface UserSelectionEffect {

    data class ShowInformation(
        val message: String
    ) : UserSelectionEffect

    data class ShowUrgency(
        val message: String
    ) : UserSelectionEffect

}
