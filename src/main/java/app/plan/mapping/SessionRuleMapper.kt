/*
 * Maps a session rule DTO to its domain form. Each needed item type is converted in list order.
 */
package app.plan.mapping

import com.jalverex.fever.data.plan.data.model.selector.session.SessionRuleDTO
import com.jalverex.fever.data.plan.domain.model.selector.session.SessionRule

fun SessionRuleDTO.toDomain(): SessionRule {
    return SessionRule(
        messageOnFailure = messageOnFailure,
        neededItemTypes = neededItemTypes.map {
            it.toDomain()
        },
        isIncreasedBySelectedQuantity = isIncreasedBySelectedQuantity
    )
}
