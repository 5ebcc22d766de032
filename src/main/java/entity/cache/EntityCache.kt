/*
 * Stores, reads, updates and clears Reservation records in a local store.
 */
package entity.cache

import app.booking.Reservation

interface EntityCache {
    fun getAll(): List<Reservation>?
    fun save(entities: List<Any>)
    fun closeRealm()
    fun clear()
    fun getById(id: Long): Reservation?
    fun update(entities: List<Any>)
}
