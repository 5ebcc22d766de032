/*
 * Purchase actions: a seat selection carrying its amount as a String, or clearing the seats.
 */
package bridarex.ui

sealed class PurchaseAction {
    data class SeatsSelected(val amount: String) : PurchaseAction()
    object SeatsCleared : PurchaseAction()
}
