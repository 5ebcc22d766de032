/*
 * Realm record of three booking booleans, timeless, is3dsRequired and isUrgency, all false by
 * default.
 */
package app.booking

import io.realm.RealmObject

open class BookingFlags(
    var timeless: Boolean = false,
    var is3dsRequired: Boolean = false,
    var isUrgency: Boolean = false
) : RealmObject()
