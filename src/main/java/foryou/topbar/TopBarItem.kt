/*
 * Names the top bar's two items; FeedTopBarView uses their labels as test tags.
 */
package foryou.topbar

sealed class TopBarItem(
    val label: String,
) {
    object LogoItem : TopBarItem(label = "LogoView")
    object LoyaltyItem : TopBarItem(label = "LoyaltyView")
}
