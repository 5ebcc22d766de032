package com.jalverex.fever.data.search.search.data.model.skeleton

import json.JsonField

import com.jalverex.fever.data.common.data.model.CoverImageDTO

/**
 * Id is a String here, unlike the Long id of SearchedPlan.
 */
data class MovieItemDTO(
    @JsonField(name = "id")
    val id: String,
    @JsonField(name = "title")
    val title: String,
    @JsonField(name = "slug")
    val slug: String,
    @JsonField(name = "route")
    val route: String,
    @JsonField(name = "cover_image")
    val coverImageUrl: CoverImageDTO,
    @JsonField(name = "runtime_min")
    val runtimeMin: Int?,
    val nextAvailableSessionTimes: List<String> = emptyList()
)
