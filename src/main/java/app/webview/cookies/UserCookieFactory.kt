package app.webview.cookies

import android.os.Build
import app.visibility.AppInfoProvider
import app.login.model.SocialUser
import cookies.WebViewCookieProvider
import com.jalverex.fever.webview.cookies.model.ConfigCookie
import com.jalverex.fever.webview.cookies.model.MobileInfoCookie
import com.jalverex.fever.webview.cookies.model.UserInformationAppCookie
import recommendation.RecommendedFlow

/**
 * Builds the cookies handed to web content; app version data comes from the injected provider.
 */
class UserCookieFactory(
    private val metaDataUtils: AppInfoProvider = AppInfoProvider.getInstance(),
) : WebViewCookieProvider {

    override fun getMobileInfoCookie(): MobileInfoCookie {
        val os = "Android"
        // gmsVersion holds the Android OS release string, not a Play services version; it is sent as
        // the OS version.
        val gmsVersion = Build.VERSION.RELEASE
        return MobileInfoCookie(
            os = os,
            osVersion = gmsVersion,
        )
    }

    override fun getConfigCookie(): ConfigCookie {
        // Both consent flags are fixed to true, so the web content always gets core and targeting
        // consent.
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
        // The external version name is sent as the app version.
        val versionName = metaDataUtils.getExternalAppVersionName()
        // A user with no active city sends an empty city name rather than null.
        val city = socialUser.user.getActiveCity()?.name.orEmpty()
        val id = socialUser.user.getId()
        // A missing first name becomes an empty string.
        val name = socialUser.user.getFirstName().orEmpty()
        return UserInformationAppCookie(
            appVersion =  versionName,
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
