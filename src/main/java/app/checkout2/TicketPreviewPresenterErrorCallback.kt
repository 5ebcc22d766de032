/*
 * Error callback for the ticket preview presenter. It calls showSuccess on the view if one is
 * attached, runs the failure action, and never reads the exception.
 */
package app.checkout2

import com.jalverex.network.exceptions.RestException

internal class TicketPreviewPresenterErrorCallback(
    private val presenter: TicketPreviewPresenter,
    private val onFailure: () -> Unit
) :
    Function1<RestException?, Unit> {
    override fun invoke(restException: RestException?) {
        presenter.view?.showSuccess()
        onFailure()
    }
}
