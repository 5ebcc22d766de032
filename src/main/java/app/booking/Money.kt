/*
 * Realm record of a Double amount together with its currency string.
 */
package app.booking

import io.realm.RealmObject

open class Money(
    var amount: Double = 0.0,
    var currency: String = ""
) : RealmObject()
