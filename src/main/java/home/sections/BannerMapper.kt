package home.sections

import actions.toActionItem
import app.feed.Banner

/**
 * Only the action needs converting; the other fields are copied unchanged.
 */
fun Banner.toBannerUi() =
    BannerUI(
        id = id,
        title = title,
        description = description,
        ctaText = ctaText,
        action = toActionItem(action),
    )
