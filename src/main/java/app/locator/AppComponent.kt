/*
 * Defines a service-locator contract for the application, data source and cache getters, whose
 * Holder companion fixes DefaultAppComponent as the shared implementation.
 */
package app.locator

import android.app.Application
import data.DataSource
import entity.cache.EntityCache
import wallet.highlight.HighlightedWalletDataSource

interface AppComponent {
    fun setApplication(application: Application)
    fun getRemoteConfig(): HighlightedWalletDataSource
    fun getExperimentTracker(): EntityCache
    fun getDataSource(): DataSource

    companion object Holder {
        val impl: AppComponent = DefaultAppComponent
    }
}
