/*
 * Sealed, parcelable banner style with a Visible variant that carries primary and secondary Int
 * colors.
 */
package app.style

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class POBannerStyle : Parcelable {

    @Parcelize
    data class Visible(
        val primaryColor: Int,
        val secondaryColor: Int,
    ) : POBannerStyle()
}
