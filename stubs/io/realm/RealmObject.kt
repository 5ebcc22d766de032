// Stand-in for Realm's io.realm.RealmObject (Realm is not served): the base class of stored models.
package io.realm

abstract class RealmObject : RealmModel
