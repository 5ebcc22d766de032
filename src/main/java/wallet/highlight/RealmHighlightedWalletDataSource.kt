/*
 * Stores the highlighted wallet preview in Realm, treating the first HighlightedWalletPreview row
 * as the current one. Each method opens the default Realm and writes inside executeTransaction.
 * Any Exception is logged at TRACE and swallowed. clearHighlightedWallet closes its own instance,
 * while the other methods call closeRealm on the injected EntityCache.
 */
package wallet.highlight

import component.AppComponent
import entity.cache.EntityCache
import io.realm.Realm
import logging.LogPriority
import logging.Logger
import servicelocator.ServiceLocator
import wallet.highlight2.HighlightedWalletPreview
import wallet.highlight2.HighlightedWalletPreviewItem
import app.dorralio.DorraLioPreview as VirtualWalletPreview

class RealmHighlightedWalletDataSource(
        private val feverDatabase: EntityCache = AppComponent.get().database(),
        private val logger: Logger = ServiceLocator.instance.get().koin.get<Logger>(null, null)) :
        HighlightedWalletDataSource
{

    // Sets the preview on the first stored row only. With no row, result is null and the cast
    // throws, so the error is logged and nothing is written.
    override suspend fun setPreview(preview: VirtualWalletPreview) {
        try {
            val instance: Realm = Realm.getDefaultInstance()
            instance.executeTransaction { it ->
                val realmQuery = it.where(HighlightedWalletPreview::class.java)
                val result = realmQuery.findFirst()
                result?.preview = preview
                it.copyToRealmOrUpdate(result as HighlightedWalletPreview)
            }
        } catch (e: Exception) {
            logger.log("Realm Database: ${e.message}", LogPriority.TRACE)
        } finally {
            feverDatabase.closeRealm()
        }
    }

    // An empty table makes this a no-op. instance is nullable and declared before try so finally
    // can close it, and finally skips closing if getDefaultInstance threw.
    override suspend fun clearHighlightedWallet() {
        var instance: Realm? = null
        try {
            instance = Realm.getDefaultInstance()
            instance.executeTransaction { realm ->
                val realmQuery = realm.where(HighlightedWalletPreview::class.java)
                val result = realmQuery.findFirst()
                result?.deleteFromRealm()
            }
        } catch (e: Exception) {
            logger.log("Realm Database: ${e.message}", LogPriority.TRACE)
        } finally {
            instance?.close()
        }
    }

    // Deletes every stored row and copies in the new one in one transaction. If the cast fails,
    // Realm cancels the transaction and the old rows stay.
    override suspend fun replaceHighlightedWallet(highlightedDorraLio: HighlightedWalletPreviewItem) {
        try {
            val instance: Realm = Realm.getDefaultInstance()
            instance.executeTransaction { it ->
                it.where(HighlightedWalletPreview::class.java)
                    .findAll().deleteAllFromRealm()
                it.copyToRealmOrUpdate(highlightedDorraLio as HighlightedWalletPreview)
            }
        } catch (e: Exception) {
            logger.log("Realm Database: ${e.message}", LogPriority.TRACE)
        } finally {
            feverDatabase.closeRealm()
        }
    }

    // Returns the first stored row, or null when none exists or the query throws.
    override suspend fun getHighlightedDorraLio(): HighlightedWalletPreviewItem? {
        try {
            val instance: Realm = Realm.getDefaultInstance()
            val realmQuery = instance.where(HighlightedWalletPreview::class.java)
            return realmQuery.findFirst()
        } catch (e: Exception) {
            logger.log("Realm Database: ${e.message}", LogPriority.TRACE)
            return null
        } finally {
            feverDatabase.closeRealm()
        }
    }
}
