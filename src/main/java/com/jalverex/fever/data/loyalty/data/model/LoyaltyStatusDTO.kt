package com.jalverex.fever.data.loyalty.data.model

import json.JsonField

data class LoyaltyStatusDTO(
    @JsonField(name = "id")
    val id: String,
    @JsonField(name = "title")
    val title: String,
    @JsonField(name = "name")
    val name: String = "",
    @JsonField(name = "level_icon")
    val levelIcon: String,
    @JsonField(name = "level_progress_icons")
    val levelProgressIcons: List<String> = emptyList(),
    @JsonField(name = "level_locked_icon")
    val levelLockedIcon: String = "",
    @JsonField(name = "number_of_levels")
    val numberOfLevels: Int = 3,
    @JsonField(name = "loyalty_points")
    val loyaltyPoints: LoyaltyPointsDTO?,
    @JsonField(name = "level_info_icon")
    val levelInfoIcon: String,
    @JsonField(name = "level_info_title")
    val levelInfoTitle: String,
    @JsonField(name = "demotion_date")
    val demotionDate: String,
    @JsonField(name = "demotion_warning_threshold")
    val demotionWarningThreshold: Int,
    @JsonField(name = "color")
    val color: String,
    @JsonField(name = "secondary_color")
    val secondaryColor: String = "#D5A92F",
    @JsonField(name = "text_color")
    val textColor: String = "#06232C"
)
