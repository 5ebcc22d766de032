/*
 * Implements AppComponent as a process-wide singleton. The remote-config and data-source getters
 * build a new object on each call, while the entity cache is created once, lazily, from the stored
 * Application and a Logger resolved from Koin.
 */
package app.locator

import android.app.Application
import data.DataSource
import data.DataSourceImpl
import entity.cache.EntityCache
import entity.cache.RealmEntityCache
import logging.Logger
import org.koin.core.context.GlobalContext
import wallet.highlight.HighlightedWalletDataSource
import wallet.highlight.RealmHighlightedWalletDataSource

object DefaultAppComponent : AppComponent {

    /**
     * setApplication must run before the first getExperimentTracker call, or reading this lateinit
     * field throws.
     */
    private lateinit var application: Application

    override fun setApplication(application: Application) {
        this.application = application
    }

    override fun getRemoteConfig(): HighlightedWalletDataSource = RealmHighlightedWalletDataSource()

    private val lazyTracker = lazy{
        val logger = GlobalContext.get().get<Logger>()
        RealmEntityCache(logger, application)
    }

    override fun getExperimentTracker(): EntityCache = lazyTracker.value

    override fun getDataSource(): DataSource = DataSourceImpl()
}
