// Stand-in for Realm's io.realm.RealmQuery (Realm is not served): filters the stored objects of one class.
package io.realm

class RealmQuery<E> internal constructor(private val objects: List<E>) {
    private val conditions = mutableListOf<(E) -> Boolean>()

    fun equalTo(fieldName: String, value: Long?): RealmQuery<E> {
        conditions += { Realm.field(it as Any, fieldName) == value }
        return this
    }

    fun findAll(): RealmResults<E> = RealmResults(objects.filter { item -> conditions.all { it(item) } })

    fun findFirst(): E? = objects.firstOrNull { item -> conditions.all { it(item) } }
}
