package com.jalverex.fever.loyalty.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * Each property carries its JSON key twice, once for Gson and once through @Json, so a renamed key
 * must change in both annotations. Defaults such as numberOfLevels = 3 and the two hex colors
 * apply only when the constructor runs. Gson builds a class without a no-argument constructor
 * without calling it, so missing fields become null or zero, even for non-null types.
 */
data class LoyaltyStatus(
    @param:Json(name = "id")
    @SerializedName("id")
    val id: String,
    @param:Json(name = "title")
    @SerializedName("title")
    val title: String,
    @param:Json(name = "name")
    @SerializedName("name")
    val name: String = "",
    @param:Json(name = "level_icon")
    @SerializedName("level_icon")
    val levelIcon: String,
    @param:Json(name = "level_progress_icons")
    @SerializedName("level_progress_icons")
    val levelProgressIcons: List<String> = emptyList(),
    @param:Json(name = "level_locked_icon")
    @SerializedName("level_locked_icon")
    val levelLockedIcon: String = "",
    @param:Json(name = "number_of_levels")
    @SerializedName("number_of_levels")
    val numberOfLevels: Int = 3,
    @param:Json(name = "coupon_data")
    @SerializedName("coupon_data")
    val couponData: CouponData?,
    @param:Json(name = "loyalty_points")
    @SerializedName("loyalty_points")
    val loyaltyPoints: LoyaltyPoints?,
    @param:Json(name = "level_info_icon")
    @SerializedName("level_info_icon")
    val levelInfoIcon: String,
    @param:Json(name = "level_info_title")
    @SerializedName("level_info_title")
    val levelInfoTitle: String,
    @param:Json(name = "demotion_date")
    @SerializedName("demotion_date")
    val demotionDate: String,
    @param:Json(name = "demotion_warning_threshold")
    @SerializedName("demotion_warning_threshold")
    val demotionWarningThreshold: Int,
    @param:Json(name = "color")
    @SerializedName("color")
    val color: String,
    @param:Json(name = "secondary_color")
    @SerializedName("secondary_color")
    val secondaryColor: String = "#D5A92F",
    @param:Json(name = "text_color")
    @SerializedName("text_color")
    val textColor: String = "#06232C"
)
