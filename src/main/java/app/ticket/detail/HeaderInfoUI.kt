/*
 * Holds the profile header data and derives, once at construction, the icon and optional tint for
 * the user's login type.
 */
package app.ticket.detail

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.login.model.SocialLoginType as SocialType
import com.jalverex.fever.R

data class HeaderInfoUi(
    val email: String,
    val photoNormal: String,
    val fullName: String,
    val socialType: SocialType,
    val profileComplete: Boolean
) {

    @DrawableRes
    val iconRes: Int = when (socialType) {
        SocialType.EMAIL -> R.drawable.ic_envelope_24
        SocialType.FACEBOOK -> R.drawable.ic_facebook_login_type
        SocialType.GOOGLE -> R.drawable.ic_google_logo
        SocialType.KAKAO -> R.drawable.ic_kakao_yellow_24
        SocialType.NAVER -> R.drawable.ic_naver
    }

    @ColorRes
    val colorRes: Int? = when (socialType) {
        SocialType.EMAIL -> R.color.white
        else -> null
    }
}
