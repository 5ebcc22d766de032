/*
 * Contract for supplying web view cookies: the mobile info and config cookies take no arguments,
 * while the user info cookie is built from a SocialUser plus four optional parameters, each
 * defaulting to null.
 */
package cookies

import com.jalverex.fever.webview.cookies.model.ConfigCookie
import com.jalverex.fever.webview.cookies.model.MobileInfoCookie
import com.jalverex.fever.webview.cookies.model.UserInformationAppCookie
import app.login.model.SocialUser
import recommendation.RecommendedFlow

interface WebViewCookieProvider {
    fun getMobileInfoCookie(): MobileInfoCookie
    fun getConfigCookie(): ConfigCookie
    fun buildUserInfoAppCookie(
        socialUser: SocialUser,
        minPlansRated: Int? = null,
        minPlansViewed: Int? = null,
        showDismissButton: Boolean? = null,
        recommenderFlow: RecommendedFlow? = null,
    ): UserInformationAppCookie
}
