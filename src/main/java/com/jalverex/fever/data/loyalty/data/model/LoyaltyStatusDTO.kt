/*
 * Maps loyalty status JSON into display data: titles, icon strings, a level count, nested points,
 * demotion fields and colour strings.
 */
package com.jalverex.fever.data.loyalty.data.model

import com.squareup.moshi.Json

/**
 * id, title, levelIcon and the other fields without defaults must be supplied; name,
 * levelProgressIcons, levelLockedIcon, numberOfLevels (3), secondaryColor and textColor have
 * defaults, and demotionDate stays a raw string.
 */
data class LoyaltyStatusDTO(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "level_icon")
    val levelIcon: String,
    @Json(name = "level_progress_icons")
    val levelProgressIcons: List<String> = emptyList(),
    @Json(name = "level_locked_icon")
    val levelLockedIcon: String = "",
    @Json(name = "number_of_levels")
    val numberOfLevels: Int = 3,
    @Json(name = "loyalty_points")
    val loyaltyPoints: LoyaltyPointsDTO?,
    @Json(name = "level_info_icon")
    val levelInfoIcon: String,
    @Json(name = "level_info_title")
    val levelInfoTitle: String,
    @Json(name = "demotion_date")
    val demotionDate: String,
    @Json(name = "demotion_warning_threshold")
    val demotionWarningThreshold: Int,
    @Json(name = "color")
    val color: String,
    @Json(name = "secondary_color")
    val secondaryColor: String = "#D5A92F",
    @Json(name = "text_color")
    val textColor: String = "#06232C"
)
