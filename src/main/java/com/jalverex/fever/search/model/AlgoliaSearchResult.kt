/*
 * Gson maps the JSON "hits" array onto searchResult, a list of plan previews.
 */
package com.jalverex.fever.search.model

import com.google.gson.annotations.SerializedName

data class AlgoliaSearchResult(@SerializedName("hits") val searchResult: List<SearchPlanPreview>)
