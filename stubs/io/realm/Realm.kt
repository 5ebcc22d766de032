// Stand-in for Realm's io.realm.Realm (Realm is not served): the objects of each configuration are
// kept in memory for the life of the process, one list per model class. An object whose class has
// an "id" field is keyed by it, as a primary key.
package io.realm

import android.content.Context
import java.io.Closeable

class Realm private constructor(private val store: MutableMap<Class<*>, MutableList<Any>>) : Closeable {

    var isClosed: Boolean = false
        private set

    fun interface Transaction {
        fun execute(realm: Realm)
    }

    fun <E : RealmModel> where(clazz: Class<E>): RealmQuery<E> =
        synchronized(store) { RealmQuery(store[clazz].orEmpty().map { clazz.cast(it) }) }

    /** Runs the transaction; if it throws, the store is put back as it was and the error rethrown. */
    fun executeTransaction(transaction: Transaction) = synchronized(store) {
        val before = store.mapValues { it.value.toMutableList() }
        try {
            transaction.execute(this)
        } catch (e: Throwable) {
            store.clear()
            store.putAll(before)
            throw e
        }
    }

    /** Adds the object; one with the same primary key already stored is an error. */
    fun <E : RealmModel> copyToRealm(model: E): E = synchronized(store) {
        val objects = store.getOrPut(model.javaClass) { mutableListOf() }
        val key = primaryKey(model)
        require(key == null || objects.none { primaryKey(it) == key }) { "Primary key value already exists: $key" }
        objects += model
        (model as? RealmObject)?.realmStore = store
        model
    }

    /** Adds the object, replacing the stored one with the same primary key. */
    fun <E : RealmModel> copyToRealmOrUpdate(model: E): E = synchronized(store) {
        val objects = store.getOrPut(model.javaClass) { mutableListOf() }
        val key = primaryKey(model)
        val index = if (key == null) -1 else objects.indexOfFirst { primaryKey(it) == key }
        if (index >= 0) objects[index] = model else objects += model
        (model as? RealmObject)?.realmStore = store
        model
    }

    fun beginTransaction() = Unit

    fun commitTransaction() = Unit

    fun deleteAll() = synchronized(store) { store.clear() }

    override fun close() {
        isClosed = true
    }

    companion object {
        private val stores = HashMap<String, MutableMap<Class<*>, MutableList<Any>>>()
        private var defaultConfiguration: RealmConfiguration? = null

        @JvmStatic
        fun init(context: Context) = Unit

        @JvmStatic
        fun setDefaultConfiguration(configuration: RealmConfiguration) {
            defaultConfiguration = configuration
        }

        @JvmStatic
        fun getDefaultInstance(): Realm {
            val configuration = checkNotNull(defaultConfiguration) { "Call Realm.init and set a default configuration first" }
            return Realm(synchronized(stores) { stores.getOrPut(configuration.realmFileName) { HashMap() } })
        }

        internal fun field(model: Any, name: String): Any? {
            var type: Class<*>? = model.javaClass
            while (type != null) {
                type.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(model) }
                type = type.superclass
            }
            return null
        }

        private fun primaryKey(model: Any): Any? = field(model, "id")
    }
}
