/*
 * Names the two loyalty schemes a city can use, with JSON names for Moshi and a lenient lookup
 * from a plain string.
 */
package com.jalverex.fever.data.city.domain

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
        @SuppressLint("DefaultLocale")
        fun fromValue(value: String): LoyaltyType {
            // Uppercases the input before matching the constant names, so "points" gives POINTS;
            // any other string, including empty, gives CASHBACK.
            return when (value.uppercase()) {
                CASHBACK.name -> CASHBACK
                POINTS.name -> POINTS
                else -> CASHBACK
            }
        }
    }
}
