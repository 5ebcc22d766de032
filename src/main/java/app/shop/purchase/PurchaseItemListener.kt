/*
 * Callbacks the purchase list raises for a pack row: count increases, count decreases and taps on
 * a completed option group.
 */
package app.shop.purchase

import com.jalverex.fever.data.plan.domain.model.shop.PackSelection
import com.jalverex.fever.data.plan.domain.model.shop.SelectionGroup

interface PurchaseItemListener {
    fun onPackDecreased(packSelection: PackSelection, groupPosition: Int)
    fun onPackIncreased(packSelection: PackSelection, groupPosition: Int)
    /**
     * The pair holds the tapped group and its index among the pack's completed groups, and
     * groupPosition is the row's adapter position.
     */
    fun onGroupSelected(group: Pair<SelectionGroup, Int>, packSelection: PackSelection, groupPosition: Int)
}
