/*
 * Maps one needed item type DTO to its domain form, renaming min and max to minQuantity and
 * maxQuantity.
 */
package app.plan.mapping

import com.jalverex.fever.data.plan.data.model.selector.session.SessionNeededItemTypesDTO
import com.jalverex.fever.data.plan.domain.model.selector.session.SessionNeededItemTypes

fun SessionNeededItemTypesDTO.toDomain(): SessionNeededItemTypes {
    return SessionNeededItemTypes(
        type = type,
        minQuantity = min,
        maxQuantity = max,
    )
}
