/*
 * Holds an optional recommendation tracker id and an optional gift card id for a redirection.
 */
package com.jalverex.fever.data.plan.domain.model.giftcard

data class RedirectionItem(
    val recommendationTrackerId: String?,
    val giftCardId: Long?,
)
