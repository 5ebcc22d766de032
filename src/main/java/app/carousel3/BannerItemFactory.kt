package app.carousel3

import home.sections.BannerUi
import theme.ThemeDefaults

object BannerItemFactory {
    /**
     * Builds a placeholder banner with a zero id, blank text and the default theme colour.
     */
    fun create(): BannerUi {
        return BannerUi(
            0,
            "",
            "",
            "",
            ThemeDefaults.ThemeColors.DEFAULT
        )
    }
}
