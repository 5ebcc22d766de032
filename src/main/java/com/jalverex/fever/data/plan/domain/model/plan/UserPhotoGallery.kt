/*
 * Holds a single photo URL string and, unlike its neighbours, is not Serializable.
 */
package com.jalverex.fever.data.plan.domain.model.plan

data class UserPhotoGallery(val photoUrl: String)
