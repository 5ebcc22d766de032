package com.jalverex.fever.loyalty.model

import com.google.gson.annotations.SerializedName
import dq0.g_2

/**
 * Each property carries its JSON key twice, once for Gson and once through g_2, so a renamed key
 * must change in both annotations. Defaults such as numberOfLevels = 3 and the two hex colors
 * apply only when the constructor runs. Gson builds a class without a no-argument constructor
 * without calling it, so missing fields become null or zero, even for non-null types.
 */
data class LoyaltyStatus(
    @param:g_2(name = "id")
    @SerializedName("id")
    val id: String,
    @param:g_2(name = "title")
    @SerializedName("title")
    val title: String,
    @param:g_2(name = "name")
    @SerializedName("name")
    val name: String = "",
    @param:g_2(name = "level_icon")
    @SerializedName("level_icon")
    val levelIcon: String,
    @param:g_2(name = "level_progress_icons")
    @SerializedName("level_progress_icons")
    val levelProgressIcons: List<String> = emptyList(),
    @param:g_2(name = "level_locked_icon")
    @SerializedName("level_locked_icon")
    val levelLockedIcon: String = "",
    @param:g_2(name = "number_of_levels")
    @SerializedName("number_of_levels")
    val numberOfLevels: Int = 3,
    @param:g_2(name = "coupon_data")
    @SerializedName("coupon_data")
    val couponData: CouponData?,
    @param:g_2(name = "loyalty_points")
    @SerializedName("loyalty_points")
    val loyaltyPoints: LoyaltyPoints?,
    @param:g_2(name = "level_info_icon")
    @SerializedName("level_info_icon")
    val levelInfoIcon: String,
    @param:g_2(name = "level_info_title")
    @SerializedName("level_info_title")
    val levelInfoTitle: String,
    @param:g_2(name = "demotion_date")
    @SerializedName("demotion_date")
    val demotionDate: String,
    @param:g_2(name = "demotion_warning_threshold")
    @SerializedName("demotion_warning_threshold")
    val demotionWarningThreshold: Int,
    @param:g_2(name = "color")
    @SerializedName("color")
    val color: String,
    @param:g_2(name = "secondary_color")
    @SerializedName("secondary_color")
    val secondaryColor: String = "#D5A92F",
    @param:g_2(name = "text_color")
    @SerializedName("text_color")
    val textColor: String = "#06232C"
)
