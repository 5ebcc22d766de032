/*
 * Stores a button's call-to-action title and its enabled state in Realm.
 */
package app.booking

import io.realm.RealmObject

open class ActionButton(
    var ctaTitle: String = "",
    var isEnabled: Boolean = true
) : RealmObject()
