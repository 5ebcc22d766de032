package app.carousel3

import com.jalverex.fever.data.plan.domain.model.plan.ActionItem
import home.sections.BannerUI as BannerUi

object BannerItemFactory {
    /**
     * Builds a placeholder banner with a zero id, blank text and no action.
     */
    fun create(): BannerUi {
        return BannerUi(
            0,
            "",
            "",
            "",
            ActionItem.Unknown
        )
    }
}
