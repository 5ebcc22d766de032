/*
 * Screen contract for sharing: opens or hides a share sheet for a URL and target, and shows a
 * share count.
 */
package app.tickets.views

import app.tracking.events.ShareSource
import app.tracking.events.ShareTarget
import app.update.UpdateView

interface ShareView : UpdateView
{
    fun showShareSheet(url: String, planName: String, shareTarget: ShareTarget, relatedObject: String, source: ShareSource)
    fun hideShareSheet()
    fun showShareCount(count: Int)
}
