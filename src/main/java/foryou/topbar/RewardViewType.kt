/*
 * Lists reward view kinds as singletons, each carrying one fixed string label.
 */
package foryou.topbar

sealed class RewardViewType(
    val label: String,
) {
    object PointsViewType : RewardViewType(label = "PointsView")
    object CashViewType : RewardViewType(label = "CashView")
    object LockedViewType : RewardViewType(label = "LockedView")
    object ReferralViewType : RewardViewType(label = "ReferralView")
}
