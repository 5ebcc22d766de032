/*
 * Lists the two loyalty types Moshi reads from cashback and points, plus a lenient string parser.
 */
package com.jalverex.fever.onboarding.domain.model

import android.annotation.SuppressLint
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
enum class LoyaltyType {
    @Json(name = "cashback")
    CASHBACK,

    @Json(name = "points")
    POINTS;

    companion object {
        /**
         * Matches case-insensitively, so "Points" gives POINTS. Any unknown text falls back to
         * CASHBACK instead of failing.
         */
        @SuppressLint("DefaultLocale")
        fun fromValue(value: String): LoyaltyType = when (value.uppercase()) {
            "CASHBACK" -> CASHBACK
            "POINTS" -> POINTS
            else -> CASHBACK
        }
    }
}
