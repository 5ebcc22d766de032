// Stand-in for Realm's io.realm.RealmModel (Realm is not served): the marker of a class Realm stores.
package io.realm

interface RealmModel
