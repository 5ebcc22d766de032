package data

import app.dorralio.DorraLioPreview

/**
 * Kept in memory for the life of the process; every instance shares the same store, as the
 * locator hands out a new one per call.
 */
class DataSourceImpl : DataSource {

    override fun savePreviews(statusFilter: String, previews: List<DorraLioPreview>) {
        synchronized(store) { store[statusFilter] = previews.toList() }
    }

    override fun getPreviews(statusFilter: String): List<DorraLioPreview>? = synchronized(store) { store[statusFilter] }

    private companion object {
        val store = HashMap<String, List<DorraLioPreview>>()
    }
}
