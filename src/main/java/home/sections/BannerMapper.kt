package home.sections

import app.feed.Banner

/**
 * The banner already holds the domain action, so every field is copied unchanged.
 */
fun Banner.toBannerUi() =
    BannerUI(
        id = id,
        title = title,
        description = description,
        ctaText = ctaText,
        action = action,
    )
