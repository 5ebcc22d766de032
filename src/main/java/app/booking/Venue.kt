/*
 * Realm record for a venue: code, name, contacts, currency, locale, Float coordinates, an Int rad
 * and loyaltyType.
 */
package app.booking

import io.realm.RealmObject

open class Venue(
    var id: Long = 0L,
    var code: String = "",
    var name: String = "",
    var photo: String? = null,
    var phone: String? = null,
    var currency: String = "",
    var locale: String = "",
    var lat: Float = 0f,
    var lng: Float = 0f,
    var rad: Int = 0,
    var loyaltyType: String = ""
) : RealmObject()
