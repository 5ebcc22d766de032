// Stand-in for Realm's io.realm.RealmObject (Realm is not served): the base class of stored models.
package io.realm

abstract class RealmObject : RealmModel {
    /** The objects of the Realm this one is stored in, set when it is stored. */
    @Transient
    internal var realmStore: MutableMap<Class<*>, MutableList<Any>>? = null

    fun deleteFromRealm() {
        realmStore?.let { store -> synchronized(store) { store[javaClass]?.remove(this) } }
        realmStore = null
    }
}
