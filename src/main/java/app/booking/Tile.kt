/*
 * Realm record pairing a numeric id with an optional image and code.
 */
package app.booking

import io.realm.RealmObject

open class Tile(
    var id: Long = 0L,
    var image: String? = null,
    var code: String? = null
) : RealmObject()
