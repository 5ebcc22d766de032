/*
 * Pairs Int values for the normal and success states, and is parcelable through Parcelize.
 */
package app.style

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class POBackgroundStyle(
    val normal: Int,
    val success: Int,
) : Parcelable
