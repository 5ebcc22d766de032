/*
 * Text-and-focus callback that hands the card state to the card field through s, then calls A.
 */
package app.jalvenex.fields

import app.threeds.CardSelectionCallbacks.CardSelectionActions
import com.jalvenex.sdk.views.nuveifields.JalvenexCreditCardField

class JalvenexFieldUpdateD(
    private val cardField: JalvenexCreditCardField,
    private val state: CardSelectionActions,
) : (String, Boolean) -> Unit {

    override fun invoke(text: String, isFieldFocused: Boolean) {
        JalvenexCreditCardField.s(cardField, state.cardState())
        // The two flags are always opposites: focused true passes false, then true.
        JalvenexCreditCardField.A(cardField, !isFieldFocused, isFieldFocused)
    }
}
