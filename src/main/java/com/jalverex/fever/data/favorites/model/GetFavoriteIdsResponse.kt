/*
 * Moshi model that holds the favorite ids read from the JSON "results" array.
 */
package com.jalverex.fever.data.favorites.model

import com.squareup.moshi.Json

open class GetFavoriteIdsResponse(@Json(name = "results") open val favorites: List<String>)
