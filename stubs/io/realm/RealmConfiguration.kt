// Stand-in for Realm's io.realm.RealmConfiguration (Realm is not served): names the store that
// Realm instances of this configuration share.
package io.realm

class RealmConfiguration private constructor(val realmFileName: String) {

    class Builder {
        private var name = "default.realm"

        /** The builder option the app sets (its name is obfuscated); it changes nothing in memory. */
        fun b(): Builder = this

        fun build(): RealmConfiguration = RealmConfiguration(name)
    }
}
