package app.dorralio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * The part of a wallet that lists and banners show, and that travels to the detail screen in an
 * intent. Unlike [DorraLio] the code is optional and there is no balance or action.
 */
@Parcelize
data class DorraLioPreview(
    val id: String,
    val name: String,
    val thumbnailUrl: String?,
    val primaryColor: String,
    val textColor: String,
    val expirationDate: Date,
    val code: DorraLioCode?,
    val backgroundImage: String?,
    val isRefundable: Boolean,
    val medium: WalletMedium
) : Parcelable
