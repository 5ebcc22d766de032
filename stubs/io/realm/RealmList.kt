// Stand-in for Realm's io.realm.RealmList (Realm is not served): an ordered list of a stored model's children.
package io.realm

class RealmList<E> : ArrayList<E> {
    constructor() : super()
    constructor(vararg objects: E) : super(objects.asList())
}
