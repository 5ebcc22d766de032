// Stand-in for androidx.browser:browser: CustomTabsIntent, a VIEW intent carrying the custom tab extras (no browser's
// custom tabs service is bound here; launchUrl starts the intent for the URL).
package androidx.browser.customtabs

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class CustomTabsIntent private constructor(@JvmField val intent: Intent, @JvmField val startAnimationBundle: Bundle?) {
    fun launchUrl(context: Context, url: Uri) {
        intent.data = url
        context.startActivity(intent, startAnimationBundle)
    }

    class Builder {
        private val intent = Intent(Intent.ACTION_VIEW)
        private var defaultColors: CustomTabColorSchemeParams? = null

        fun setDefaultColorSchemeParams(params: CustomTabColorSchemeParams): Builder = apply { defaultColors = params }

        fun setToolbarColor(color: Int): Builder = apply { intent.putExtra(EXTRA_TOOLBAR_COLOR, color or 0xff000000.toInt()) }

        fun setShowTitle(showTitle: Boolean): Builder = apply { intent.putExtra(EXTRA_TITLE_VISIBILITY_STATE, if (showTitle) 1 else 0) }

        fun setUrlBarHidingEnabled(enabled: Boolean): Builder = apply { intent.putExtra(EXTRA_ENABLE_URLBAR_HIDING, enabled) }

        /**
         * Besides the session and the colours, the library's build also writes the instant-apps
         * extra, true unless turned off; this stub's intent lacks it.
         */
        fun build(): CustomTabsIntent {
            if (!intent.hasExtra(EXTRA_SESSION)) intent.putExtras(Bundle().apply { putBinder(EXTRA_SESSION, null) })
            defaultColors?.let { intent.putExtras(it.toBundle()) }
            return CustomTabsIntent(intent, null)
        }
    }

    companion object {
        const val EXTRA_SESSION = "android.support.customtabs.extra.SESSION"
        const val EXTRA_TOOLBAR_COLOR = "android.support.customtabs.extra.TOOLBAR_COLOR"
        const val EXTRA_SECONDARY_TOOLBAR_COLOR = "android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR"
        const val EXTRA_NAVIGATION_BAR_COLOR = "androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR"
        const val EXTRA_NAVIGATION_BAR_DIVIDER_COLOR = "androidx.browser.customtabs.extra.NAVIGATION_BAR_DIVIDER_COLOR"
        const val EXTRA_TITLE_VISIBILITY_STATE = "android.support.customtabs.extra.TITLE_VISIBILITY"
        const val EXTRA_ENABLE_URLBAR_HIDING = "android.support.customtabs.extra.ENABLE_URLBAR_HIDING"
    }
}
