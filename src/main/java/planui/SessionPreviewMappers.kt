/*
 * Maps a search SessionPreview to SessionPreviewUI, copying all five fields positionally.
 */
package planui

import app.search.model.SessionPreview

internal fun SessionPreview.toSessionPreview(): SessionPreviewUI =
    this.let { SessionPreviewUI(id, startDate, startDateStr, expirationDate, expirationDateStr) }
