package com.jalverex.fever.data.favorites.model

import json.JsonField

/**
 * Favorite ids arrive under the "results" key, not under the property name.
 */
open class GetFavoriteIdsResponse(@JsonField(name = "results") open val favorites: List<String>)
