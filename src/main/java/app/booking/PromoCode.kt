/*
 * Holds a promo code's display, amount, expiry and sharing data as a Realm-persisted object, which
 * Reservation refers to through its voucher field.
 */
package app.booking

import io.realm.RealmList
import io.realm.RealmObject

/**
 * Every constructor parameter has a default, which gives Realm the no-argument constructor it
 * needs to build instances when reading stored records.
 */
open class PromoCode (
    var code: String = "",
    var title: String = "",
    var description: String? = null,
    var image: String? = null,
    var bigImage: String? = null,
    var colors: RealmList<String>? = null,
    var textColor: String? = null,
    var expiration: String? = null,
    var quantity: Double = 0.0,
    var currency: String = "",
    var canApply: Boolean = false,
    var maxUses: Int = 0,
    var shareMessage: String = "",
    var shareUrl: String = "",
    var benefitPreview: String? = null
) : RealmObject()
