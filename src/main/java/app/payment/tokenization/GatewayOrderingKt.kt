package app.payment.tokenization

import checkout2.PaymentMethod2 as PaymentType

/**
 * Reorders the gateways of the card group that contains the first gateway of the installments group,
 * so that this gateway comes first.
 * @return The list of GatewayGroup with the gateway of the installments prioritized.
 */
fun List
<GatewayGroup>.prioritizeFirstGateway(): List<GatewayGroup> {
    // With no installments group, or one with no gateways, the receiver is returned unchanged.
    val installmentGroup = this.find { it.type == PaymentType.Installments }
    val firstGateway = installmentGroup?.gateways?.getOrNull(0) ?: return this

    val cardGroup = this.find { group ->
        group.type == PaymentType.Card && firstGateway in group.gateways
    } ?: return this

    // sortedBy is stable, so every other gateway keeps its relative order; only the matching
    // gateway moves to the front.
    val sortedGateways = cardGroup.gateways.sortedBy { gateway ->
        if (gateway == firstGateway) 0 else 1
    }

    // Groups are matched by data-class equality, so any other group equal to cardGroup is
    // reordered too.
    return this.map { group ->
        if (group == cardGroup) group.copy(gateways = sortedGateways) else group
    }
}
