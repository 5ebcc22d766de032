/*
 * Maps BasePriceDTO to checkout.pricing.BasePrice, copying amount and currency unchanged.
 */
package com.jalverex.fever.data.model.purchase_flow.responses

import checkout.pricing.BasePrice as PaymentEvent

fun BasePriceDTO.toPrice() = PaymentEvent(amount = amount, currency = currency)
