/*
 * Share callback that calls showSuccess on the presenter's view, stores the received share info on
 * the presenter, then passes it to the success action.
 */
package app.checkout2

import sharing.ShareInfo

internal class TicketPreviewPresenterShareCallback(
    private val presenter: TicketPreviewPresenter,
    private val onSuccess: (ShareInfo) -> Unit
) : Function1<ShareInfo, Unit> {
    override fun invoke(shareInfo: ShareInfo) {
        presenter.view?.showSuccess()
        presenter.shareInfo = shareInfo
        onSuccess(shareInfo)
    }
}
