/*
 * Converts a session transfer object into the domain Session. Most fields are copied as they are.
 * The rule, shared availability and view configuration are derived through the other mappers.
 */
package app.plan.mapping

import app.support.floatOrDefault
import com.jalverex.fever.data.plan.data.model.selector.session.SessionDTO
import com.jalverex.fever.data.plan.domain.model.selector.addon.AllowedRange
import com.jalverex.fever.data.plan.domain.model.selector.addon.ViewConfiguration
import com.jalverex.fever.data.plan.domain.model.selector.session.Session

fun SessionDTO.toDomain(): Session {
    return Session(
        id = id,
        currency = currency,
        label = label,
        labelWithoutFormat = labelWithoutFormat,
        price = price,
        expirationIso = expirationIso,
        hasAvailableTickets = hasAvailableTickets,
        ctaButtonMessage = ctaButtonMessage,
        surchargePerTransaction = surchargePerTransaction,
        surchargePerTicket = surchargePerTicket,
        hasRequiredPriceBreakdown = hasRequiredPriceBreakdown,
        itemType = itemType,
        rule = rule?.toDomain(),
        details = details,
        strikethroughPrice = strikethroughPrice.floatOrDefault(-1f),
        strikethroughPercentage = strikethroughPercentage ?: "",
        sharedAvailabilityRule = sharedAvailabilityRule.toSelectorItemTypes(),
        viewConfiguration =
        ViewConfiguration(
            ViewConfiguration.Type.STEPPER,
            AllowedRange(minNumTickets, maxNumTickets, 1)
        )
    )
}
