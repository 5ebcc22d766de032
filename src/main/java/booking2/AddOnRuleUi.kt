package booking2

import com.jalverex.fever.data.plan.domain.model.selector.ItemToPurchaseRule
import com.jalverex.fever.data.plan.domain.model.selector.NeededItemTypes
import java.io.Serializable

/**
 * An add-on's rule as the selector checks it: the items that must be picked with the add-on, and
 * the message shown when they are not.
 */
data class AddOnRuleUi(
    override val messageOnFailure: String?,
    override val neededItemTypes: List<NeededItemTypeUi>,
    override val isIncreasedBySelectedQuantity: Boolean,
) : ItemToPurchaseRule, Serializable {

    /** Between [minQuantity] and [maxQuantity] items of [type] are needed. */
    data class NeededItemTypeUi(
        override val type: String,
        override val minQuantity: Int,
        override val maxQuantity: Int,
    ) : NeededItemTypes, Serializable
}
