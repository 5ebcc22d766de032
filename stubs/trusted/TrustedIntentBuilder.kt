// Stand-in for androidx.browser:browser's TrustedWebActivityIntentBuilder, under the name the code uses:
// builds the VIEW intent of a trusted web page with its extras.
package trusted

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabColorSchemeParams

class TrustedIntentBuilder(val uri: Uri) {
    private var additionalTrustedOrigins: List<String> = emptyList()
    private var colorSchemeParams: CustomTabColorSchemeParams? = null
    private var colorScheme: Int = 0
    private var displayMode: DisplayMode = DisplayMode.DefaultMode()
    private var splashScreenParams: Bundle? = null

    fun setAdditionalTrustedOrigins(origins: List<String>): TrustedIntentBuilder = apply { additionalTrustedOrigins = origins }

    fun setDefaultColorSchemeParams(params: CustomTabColorSchemeParams): TrustedIntentBuilder = apply { colorSchemeParams = params }

    fun setColorScheme(scheme: Int): TrustedIntentBuilder = apply { colorScheme = scheme }

    fun setDisplayMode(mode: DisplayMode): TrustedIntentBuilder = apply { displayMode = mode }

    fun setSplashScreenParams(params: Bundle): TrustedIntentBuilder = apply { splashScreenParams = params }

    /**
     * This build takes no session and returns a plain Intent, unlike androidx, whose build
     * requires a CustomTabsSession, ties the intent to that session's browser and returns a
     * TrustedWebActivityIntent.
     */
    fun build(): Intent = Intent(Intent.ACTION_VIEW, uri).apply {
        putStringArrayListExtra("android.support.customtabs.extra.ADDITIONAL_TRUSTED_ORIGINS", ArrayList(additionalTrustedOrigins))
        colorSchemeParams?.let { putExtras(it.toBundle()) }
        putExtra("androidx.browser.customtabs.extra.COLOR_SCHEME", colorScheme)
        putExtra("androidx.browser.trusted.extra.DISPLAY_MODE", displayMode.toBundle())
        splashScreenParams?.let { putExtra("androidx.browser.trusted.EXTRA_SPLASH_SCREEN_PARAMS", it) }
    }
}
