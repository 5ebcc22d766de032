package com.jalverex.fever.data.loyalty.data.model

import json.JsonField

data class LoyaltyBenefitPreviewDTO(
    @JsonField(name = "title") val title: String,
    @JsonField(name = "level_icon") val levelIcon: String,
    @JsonField(name = "remaining_points_after_discount") val userPoints: Int,
    @JsonField(name = "points_earned") val pointsToEarn: Int,
)
