/*
 * Implements EntityCache with Realm. The constructor initializes Realm and installs its
 * configuration as the default, so every method works on Realm.getDefaultInstance(). On failure,
 * reads return null and writes do nothing. In both cases the exception message is logged at TRACE
 * priority instead of being thrown.
 */
package entity.cache

import android.content.Context
import app.booking.Reservation
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmModel
import logging.LogPriority
import logging.Logger

class RealmEntityCache(
    private val logger: Logger,
    context: Context
) : EntityCache {

    private val realm: RealmConfiguration

    init {
        Realm.init(context)
        realm = RealmConfiguration.Builder().b().build()
        // Must run before any getDefaultInstance call below, since all methods rely on this
        // default configuration.
        Realm.setDefaultConfiguration(realm)
    }

    override fun getAll(): List<Reservation>? {
        return try {
            Realm.getDefaultInstance().where(Reservation::class.java).findAll()
        } catch (e: Exception) {
            logger.log("Realm Database: ${e.message}", LogPriority.TRACE)
            null
        } finally {
            closeRealm()
        }
    }

    override fun save(entities: List<Any>) {
        var realm: Realm? = null
        try {
            realm = Realm.getDefaultInstance()
            // executeTransaction cancels the transaction and rethrows if the block fails, so one
            // bad element leaves nothing written.
            realm.executeTransaction(saveEntities(entities))
        } catch (e: Exception) {
            logger.log("Realm Database: ${e.message}", LogPriority.TRACE)
        } finally {
            // Null-safe because getDefaultInstance may throw before realm is assigned.
            realm?.close()
        }
    }

    override fun closeRealm() {
        val realm = Realm.getDefaultInstance()
        if (!realm.isClosed) realm.close()
    }

    override fun clear() {
        try {
            // use closes the instance after the block, even when the transaction throws.
            Realm.getDefaultInstance().use { instance ->
                instance.beginTransaction()
                // deleteAll removes the objects of every model class in this realm, not only
                // Reservation.
                instance.deleteAll()
                instance.commitTransaction()
            }
        } catch (e: Exception) {
            logger.log("Realm Database: ${e.message}", LogPriority.TRACE)
        }
    }

    override fun getById(id: Long): Reservation? {
        return try {
            Realm.getDefaultInstance()
                .where(Reservation::class.java)
                .equalTo("id", id)
                .findFirst()
        } catch (e: Exception) {
            logger.log("Realm Database: ${e.message}", LogPriority.TRACE)
            null
        } finally {
            closeRealm()
        }
    }

    override fun update(entities: List<Any>) {
        var realm: Realm? = null
        try {
            realm = Realm.getDefaultInstance()
            realm.executeTransaction(updateEntities(entities))
        } catch (e: Exception) {
            logger.log("Realm Database: ${e.message}", LogPriority.TRACE)
        } finally {
            realm?.close()
        }
    }

    companion object {
        private fun saveEntities(realmList: List<Any>) = Realm.Transaction { instance ->
            realmList.forEach { entity ->
                val transformedEntity = entity as RealmModel
                instance.copyToRealm(transformedEntity)
            }
        }

        private fun updateEntities(realmList: List<Any>) = Realm.Transaction { instance ->
            realmList.forEach { realmAny ->
                val transformedEntity = realmAny as RealmModel
                // copyToRealmOrUpdate overwrites an existing object with the same primary key
                // rather than failing on the duplicate.
                instance.copyToRealmOrUpdate(transformedEntity)
            }
        }
    }
}
