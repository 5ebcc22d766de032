/*
 * Realm record of a product's label, category, description, icon and an optional Money base price.
 */
package app.booking

import io.realm.RealmObject

open class Product(
    var id: Long = 0L,
    var label: String = "",
    var category: String = "",
    var description: String = "",
    var basePrice: Money? = null,
    var icon: String = ""
) : RealmObject()
