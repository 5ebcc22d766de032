/*
 * Realm record of a message with an optional attached ActionButton.
 */
package app.booking

import io.realm.RealmObject

open class Notice(
    var message: String = "",
    var action: ActionButton? = null
) : RealmObject()
