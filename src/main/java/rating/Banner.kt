/*
 * Serializable banner value holding its kind, message text and placement on screen.
 */
package rating

import java.io.Serializable

data class Banner(
    val type: BannerType,
    val message: String,
    val position: BannerPosition
) : Serializable {

    enum class BannerType {
        INFO,
        URGENCY
    }

    enum class BannerPosition {
        TOP_SELECTOR,
        BOTTOM_SELECTOR,
        BOTTOM_PRICE_BREAKDOWN
    }
}
