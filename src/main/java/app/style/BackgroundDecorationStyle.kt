/*
 * Pairs the banner styles for the normal and success states, and is parcelable.
 */
package app.style

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class POBackgroundDecorationStyle(
    val normal: POBannerStyle,
    val success: POBannerStyle,
) : Parcelable
