package booking2

import com.jalverex.fever.data.plan.domain.model.selector.addon.AddOnRule

/** Turns the add-on rules of a plan into the form the selector checks. */
object AddOnRuleMapper {
    fun toAddOnRuleUi(rule: AddOnRule): AddOnRuleUi =
        AddOnRuleUi(
            messageOnFailure = rule.messageOnFailure,
            neededItemTypes = rule.neededItemTypes.map { AddOnRuleUi.NeededItemTypeUi(it.type, it.min, it.max) },
            isIncreasedBySelectedQuantity = rule.isIncreasedBySelectedQuantity,
        )
}
