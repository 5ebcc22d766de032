/*
 * Maps each cookie source type to a provider; the single enum value yields a UserCookieFactory.
 */
package cookies

import app.webview.cookies.UserCookieFactory

class CookieProviderFactory {
    enum class CookieSourceType {
        FEVER
    }

    fun createProvider(type: CookieSourceType): WebViewCookieProvider {
        return when (type) {
            CookieSourceType.FEVER ->
                UserCookieFactory()
        }
    }
}
