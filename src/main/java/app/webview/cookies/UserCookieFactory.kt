package app.webview.cookies

import android.os.Build
import app.visibility.AppInfoProvider
import app.webview.cookies.factory.CookieFactory
import com.jalverex.fever.webview.cookies.model.ConfigCookie
import com.jalverex.fever.webview.cookies.model.MobileInfoCookie
import com.jalverex.fever.webview.cookies.model.UserInformationAppCookie
import recommender.PaymentEvent
import social.CitySelectorNoResultsKt

/**
 * Builds the cookies handed to web content; app version data comes from the injected provider.
 */
class UserCookieFactory(
    private val metaDataUtils: AppInfoProvider = AppInfoProvider.getInstance(),
) : CookieFactory {

    override fun createMobileInfoCookie(): MobileInfoCookie {
        val os = "Android"
        // The gmsVersion field carries the Android OS release string, not a Play services version.
        val gmsVersion = Build.VERSION.RELEASE
        return MobileInfoCookie(
            os = os,
            gmsVersion = gmsVersion,
        )
    }

    override fun createConfigCookie(): ConfigCookie {
        // Both flags are fixed to true, so the web content always expects native share and back
        // handling.
        val useNativeShare = true
        val useNativeBack = true

        return ConfigCookie(
            useNativeShare = useNativeShare,
            useNativeBack = useNativeBack,
        )
    }

    override fun createUserInformationCookie(
        socialUser: CitySelectorNoResultsKt,
        minPlansRated: Int?,
        minPlansViewed: Int?,
        showDismissButton: Boolean?,
        recommenderFlow: PaymentEvent?,
    ): UserInformationAppCookie {
        // Two version names are sent: the external one as version and the release one as
        // playStoreVersionName.
        val versionName = metaDataUtils.getExternalAppVersionName()
        val playStoreVersionName = metaDataUtils.getReleaseVersionName()
        // A user with no active city sends an empty city name rather than null.
        val city = socialUser.getUser().getActiveCity()?.name.orEmpty()
        val id = socialUser.getUser().getId()
        // A missing first name becomes an empty string; last name and avatar URL are passed
        // through unchanged, so they may stay null.
        val name = socialUser.getUser().getFirstName().orEmpty()
        val lastName = socialUser.getLastName()
        val imageUrl = socialUser.getAvatarUrl()
        return UserInformationAppCookie(
            version =  versionName,
            playStoreVersionName = playStoreVersionName,
            city = city,
            id = id,
            name = name,
            lastName = lastName,
            imageUrl = imageUrl,
            minPlansRated = minPlansRated,
            minPlansViewed = minPlansViewed,
            showDismissButton = showDismissButton,
            recommenderFlow = recommenderFlow,
        )
    }
}
