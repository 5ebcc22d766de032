package data

import app.dorralio.DorraLioPreview

/**
 * The wallet previews last fetched for each status filter, kept so the wallet lists can still be
 * shown when a fetch fails.
 */
interface DataSource {
    fun savePreviews(statusFilter: String, previews: List<DorraLioPreview>)
    fun getPreviews(statusFilter: String): List<DorraLioPreview>?
}
