/*
 * Realm record naming a list of image strings, with an optional id.
 */
package app.booking

import io.realm.RealmList
import io.realm.RealmObject

open class ImageSet(
    var id: String? = null,
    var name: String? = null,
    var images: RealmList<String>? = null
) : RealmObject()
