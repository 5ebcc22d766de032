/*
 * Fixed-message exception whose equality depends only on class, so any two instances are equal and
 * share one hash code.
 */
package com.jalverex.fever.feature.planview.ui.imagelist.paging

class UserPhotoGalleryPagingDataException :
    Exception("Unable to load data") {
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (javaClass != other?.javaClass)
            return false
        return true
    }

    override fun hashCode(): Int = javaClass.hashCode()
}
