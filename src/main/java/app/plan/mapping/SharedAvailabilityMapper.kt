/*
 * Turns a nullable shared availability rule into selector item types. A null rule or a null list
 * gives an empty list.
 */
package app.plan.mapping

import com.jalverex.fever.data.plan.data.model.selector.SharedAvailabilityRuleDTO
import com.jalverex.fever.data.plan.domain.model.selector.SelectorItemType

fun SharedAvailabilityRuleDTO?.toSelectorItemTypes(): List<SelectorItemType> {
    return this?.itemTypesSharingAvailabilityAllOf?.map {
        SelectorItemType(
            type = it.type,
            min = it.min,
            max = it.max,
            messageOnFailure = it.messageOnFailure
        )
    } ?: emptyList()
}
