/*
 * Realm record of a section title and its htmlAssignations string.
 */
package app.booking

import io.realm.RealmObject

open class InfoSection(
    var title: String = "",
    var htmlAssignations: String = ""
) : RealmObject()
