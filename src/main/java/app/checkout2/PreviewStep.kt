/*
 * Action that tells an order ticket view to show its empty-ticket state.
 */
package app.checkout2

internal object PreviewStep : (OrderTicketView) -> Unit {
    override fun invoke(view: OrderTicketView) {
        view.showEmptyTickets()
    }
}
