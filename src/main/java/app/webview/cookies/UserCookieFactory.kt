package app.webview.cookies

import android.os.Build
import app.visibility.AppInfoProvider
import cookies.WebViewCookieProvider
import com.jalverex.fever.webview.cookies.model.ConfigCookie
import com.jalverex.fever.webview.cookies.model.MobileInfoCookie
import com.jalverex.fever.webview.cookies.model.UserInformationAppCookie
import app.login.model.SocialUser
import recommendation.RecommendedFlow

/**
 * Builds the cookies handed to web content; app version data comes from the injected provider.
 */
class UserCookieFactory(
    private val metaDataUtils: AppInfoProvider = AppInfoProvider.getInstance(),
) : WebViewCookieProvider {

    override fun getMobileInfoCookie(): MobileInfoCookie {
        val os = "Android"
        val osVersion = Build.VERSION.RELEASE
        return MobileInfoCookie(
            os = os,
            osVersion = osVersion,
        )
    }

    override fun getConfigCookie(): ConfigCookie {
        // Both flags are fixed to true: the web content gets core and targeting cookies alike.
        val core = true
        val targeting = true

        return ConfigCookie(
            core = core,
            targeting = targeting,
        )
    }

    override fun buildUserInfoAppCookie(
        socialUser: SocialUser,
        minPlansRated: Int?,
        minPlansViewed: Int?,
        showDismissButton: Boolean?,
        recommenderFlow: RecommendedFlow?,
    ): UserInformationAppCookie {
        val versionName = metaDataUtils.getExternalAppVersionName()
        // A user with no active city sends an empty city name rather than null.
        val city = socialUser.user.activeCity?.name.orEmpty()
        val id = socialUser.user.id
        // A missing first name becomes an empty string.
        val name = socialUser.user.firstName.orEmpty()
        return UserInformationAppCookie(
            appVersion = versionName,
            osVersion = Build.VERSION.RELEASE,
            feverCity = city,
            userId = id,
            userName = name,
            refreshToken = socialUser.refreshToken,
            accessToken = socialUser.accessToken,
            minPlansRated = minPlansRated,
            minPlansViewed = minPlansViewed,
            showDismissButton = showDismissButton,
            recommenderFlow = recommenderFlow,
        )
    }
}
