/*
 * Plugin contract that also exposes a storage configuration and event store.
 */
package app.analytics3

import app.batch.StorageConfiguration
import storage.EventStore

interface ExtendedPlugin : AnalyticsPlugin {
    fun getProvider() : StorageConfiguration
    fun getStore(): EventStore
}
