// Stand-in for Realm's io.realm.RealmResults (Realm is not served): the objects a query found.
package io.realm

class RealmResults<E> internal constructor(private val found: List<E>) : List<E> by found {
    /** Removes the found objects from the Realm they are stored in. */
    fun deleteAllFromRealm() = found.forEach { (it as? RealmObject)?.deleteFromRealm() }
}
