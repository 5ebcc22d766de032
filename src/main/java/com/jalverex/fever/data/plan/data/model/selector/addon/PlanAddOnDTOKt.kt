/*
 * Turns add-on DTOs into domain AddOn objects and drops any that cannot be used. toAddOns first
 * filters with isValidAddOn, then maps each survivor with toAddOn. toAddOn returns null when the
 * pricing type or the view configuration has no domain counterpart. Each AddOn gets a fresh random
 * UUID, so mapping the same DTO twice gives different uuid values.
 */
package com.jalverex.fever.data.plan.data.model.selector.addon

import com.jalverex.fever.data.plan.domain.model.selector.addon.AddOn
import java.util.UUID
import plan.mapper.toQuantityMatchingRule
import app.plan.mapping.toSelectorItemTypes

/**
 * An add-on is usable when it has a rule (or is a session add-on), and session add-ons
 * must additionally be priced with a fixed amount.
 */
fun PlanAddOnDTO.isValidAddOn(): Boolean {
	return (rule != null || category == PlanAddOnDTO.Category.SESSION_AS_ADD_ON) &&
		(category != PlanAddOnDTO.Category.SESSION_AS_ADD_ON || isFixedAmountPriced())
}

/**
 * True only when the pricing type is per matching session types and the rule lists at least one
 * type; a null rule or an empty list gives false. So a SESSION_AS_ADD_ON priced this way with no
 * types fails isValidAddOn.
 */
private fun PlanAddOnDTO.isFixedPerMatchingSessionTypes(): Boolean {
	return pricingType == PlanAddOnDTO.PricingType.FIXED_AMOUNT_PER_MATCHING_SESSION_TYPES &&
		quantityMatchingRule?.types?.isNotEmpty() == true
}

private fun PlanAddOnDTO.isFixedAmountPriced(): Boolean {
	return pricingType == PlanAddOnDTO.PricingType.FIXED_AMOUNT || isFixedPerMatchingSessionTypes()
}

fun PlanAddOnDTO.toAddOn(): AddOn? {
	val categoryType = when (category) {
		PlanAddOnDTO.Category.PREMIUM_REFUND_POLICY -> AddOn.Category.PREMIUM_REFUND_POLICY
		PlanAddOnDTO.Category.GENERIC -> AddOn.Category.GENERIC
		PlanAddOnDTO.Category.DONATION -> AddOn.Category.DONATION
		PlanAddOnDTO.Category.SESSION_AS_ADD_ON -> AddOn.Category.SESSION_AS_ADD_ON
	}
	// Any pricing type not listed here maps to null, which makes toAddOn return null further down.
	val pricingType = when (pricingType) {
		PlanAddOnDTO.PricingType.FIXED_AMOUNT -> AddOn.PricingType.FIXED_AMOUNT
		PlanAddOnDTO.PricingType.FIXED_AMOUNT_PER_INDIVIDUAL_TICKET -> AddOn.PricingType.FIXED_AMOUNT_PER_INDIVIDUAL_TICKET
		PlanAddOnDTO.PricingType.PERCENTAGE_OVER_BASE_PRICE -> AddOn.PricingType.PERCENTAGE_OVER_BASE_PRICE
		PlanAddOnDTO.PricingType.FIXED_AMOUNT_PER_MATCHING_SESSION_TYPES -> AddOn.PricingType.FIXED_AMOUNT_PER_MATCHING_SESSION_TYPES
		else -> null
	}
	val state = when (purchasableState) {
		PlanAddOnDTO.PurchasableState.ENABLED -> AddOn.PurchasableState.ENABLED
		PlanAddOnDTO.PurchasableState.DISABLED -> AddOn.PurchasableState.DISABLED
	}

	// Null here, for example for an UNKNOWN view type, also discards the add-on.
	val viewConfiguration = viewConfiguration.toViewConfiguration()

	return if (pricingType != null && viewConfiguration != null) {
		AddOn(
			uuid = UUID.randomUUID().toString(),
			id = this.id,
			label = this.label,
			description = this.description,
			category = categoryType,
			pricingType = pricingType,
			price = this.price,
			currency = this.currency ?: "",
			purchasableState = state,
			shouldBeAutomaticallySelected = this.isSelectedByDefault,
			rule = this.rule?.toAddOnRule(),
			viewConfiguration = viewConfiguration,
			itemType = this.itemType,
			cartItemId = this.cartItemId,
			sessionSelectorGroupHash = this.sessionSelectorGroupHash,
			sharedAvailabilityRule = this.sharedAvailabilityRule.toSelectorItemTypes(),
			surchargePerTicket = this.surchargePerTicket,
			requiresPriceBreakdown = this.requiresPriceBreakdown,
			quantityMatchingRule = this.quantityMatchingRule.toQuantityMatchingRule()
		)
	} else null
}

/**
 * Validation runs before mapping, so an add-on can pass isValidAddOn and still be dropped by
 * mapNotNull if toAddOn yields null.
 */
fun List<PlanAddOnDTO>.toAddOns(): List<AddOn> {
	return filter { it.isValidAddOn() }.mapNotNull { it.toAddOn() }
}
