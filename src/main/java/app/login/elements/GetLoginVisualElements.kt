package app.login.elements

import app.login.LoginMethod
import login.LoginType
import visualstyle.VisualStyle

/**
 * The login screen's buttons, in order, for a style: the social sign-ins, a divider, then email.
 * A preferred login type (from a link) comes first, above its own divider.
 */
class GetLoginVisualElements {
    operator fun invoke(style: VisualStyle, preferredLoginType: LoginType?): List<LoginMethod> {
        val social = when (style) {
            VisualStyle.STANDARD -> listOf(LoginMethod.GOOGLE, LoginMethod.FACEBOOK)
            VisualStyle.KOREAN -> listOf(LoginMethod.KAKAO, LoginMethod.NAVER, LoginMethod.GOOGLE, LoginMethod.FACEBOOK)
        }
        val preferred = when (preferredLoginType) {
            LoginType.GOOGLE -> LoginMethod.GOOGLE
            LoginType.FACEBOOK -> LoginMethod.FACEBOOK
            LoginType.KAKAO -> LoginMethod.KAKAO
            LoginType.NAVER -> LoginMethod.NAVER
            LoginType.EMAIL_OTP -> LoginMethod.EMAIL
            null -> null
        }
        val email = if (preferred == LoginMethod.EMAIL) emptyList() else listOf(LoginMethod.DIVIDER, LoginMethod.EMAIL)
        return listOfNotNull(preferred, preferred?.let { LoginMethod.DIVIDER }) + social.filter { it != preferred } + email
    }
}
