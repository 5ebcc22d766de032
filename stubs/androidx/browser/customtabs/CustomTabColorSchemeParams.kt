// Stand-in for androidx.browser:browser: CustomTabColorSchemeParams, the colours of a custom tab.
package androidx.browser.customtabs

import android.os.Bundle

class CustomTabColorSchemeParams private constructor(
    val toolbarColor: Int?,
    val secondaryToolbarColor: Int?,
    val navigationBarColor: Int?,
    val navigationBarDividerColor: Int?,
) {
    /** The colours as the custom tab intent extras. */
    fun toBundle(): Bundle = Bundle().apply {
        toolbarColor?.let { putInt(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, it) }
        secondaryToolbarColor?.let { putInt(CustomTabsIntent.EXTRA_SECONDARY_TOOLBAR_COLOR, it) }
        navigationBarColor?.let { putInt(CustomTabsIntent.EXTRA_NAVIGATION_BAR_COLOR, it) }
        navigationBarDividerColor?.let { putInt(CustomTabsIntent.EXTRA_NAVIGATION_BAR_DIVIDER_COLOR, it) }
    }

    class Builder {
        private var toolbarColor: Int? = null
        private var secondaryToolbarColor: Int? = null
        private var navigationBarColor: Int? = null
        private var navigationBarDividerColor: Int? = null

        fun setToolbarColor(color: Int): Builder = apply { toolbarColor = color or 0xff000000.toInt() }

        fun setSecondaryToolbarColor(color: Int): Builder = apply { secondaryToolbarColor = color }

        fun setNavigationBarColor(color: Int): Builder = apply { navigationBarColor = color or 0xff000000.toInt() }

        fun setNavigationBarDividerColor(color: Int): Builder = apply { navigationBarDividerColor = color }

        // The shrunk names the code calls (all given the same colour there).
        fun c(color: Int): Builder = setToolbarColor(color)

        fun d(color: Int): Builder = setSecondaryToolbarColor(color)

        fun b(color: Int): Builder = setNavigationBarColor(color)

        fun e(color: Int): Builder = setNavigationBarDividerColor(color)

        fun build(): CustomTabColorSchemeParams =
            CustomTabColorSchemeParams(toolbarColor, secondaryToolbarColor, navigationBarColor, navigationBarDividerColor)
    }
}
