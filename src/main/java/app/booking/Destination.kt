/*
 * Realm record for a place: coordinates, address, currency, locale, a linked Venue and ImageSet
 * list.
 */
package app.booking

import io.realm.RealmList
import io.realm.RealmObject

/**
 * Defaults on every parameter give the no-argument constructor that Realm needs.
 */
open class Destination(
    var id: Long = 0L,
    var currency: String? = null,
    var placeName: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var locale: String? = null,
    var city: Venue? = null,
    var metroStations: RealmList<ImageSet>? = null,
    var address: String? = null,
    var hidden: Boolean = false
) : RealmObject()
