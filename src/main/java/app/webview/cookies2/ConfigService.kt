/*
 * Produces cookie name and value pairs for the WebView. The configuration cookie is always
 * included. A user information cookie follows only when a social user is returned. Each value is
 * the cookie model serialized to JSON by jsonParser against its model class.
 */
package app.webview.cookies2

import app.network.result.getOrNull
import app.remote.api.SocialApi
import json.JsonParser as HttpClient
import cookies.WebViewCookieProvider
import com.jalverex.fever.webview.cookies.model.ConfigCookie
import com.jalverex.fever.webview.cookies.model.UserInformationAppCookie

class ConfigService(
    private val socialUserRepository: SocialApi,
    private val cookiesBuilder: WebViewCookieProvider,
    private val jsonParser: HttpClient
) {

    /**
     * Builds the configuration cookie and, when a social user is available, the user information cookie.
     *
     * @return List<Pair<String, Any>>
     */
    suspend fun buildCookies(): List<Pair<String, Any>> {
        // When getOrNull gives null, the list holds only the configuration cookie.
        val user = socialUserRepository.getSocialUser().getOrNull()
        return buildList<Pair<String, Any>> {
            // The configuration cookie is added first, so it is always at index 0.
            add("fever_cookies_configuration" to jsonParser.toJson(cookiesBuilder.getConfigCookie(), ConfigCookie::class.java))

            user?.let {
                add(
                    "fv_user_information_app" to jsonParser.toJson(
                        cookiesBuilder.buildUserInfoAppCookie(user),
                        UserInformationAppCookie::class.java
                    )
                )
            }
        }
    }

}
