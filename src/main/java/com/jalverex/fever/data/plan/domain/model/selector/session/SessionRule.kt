/*
 * Holds a session's purchase rule as read by Moshi, including the failure message and the needed
 * item types. @Keep stops the class from being removed or renamed when the code is shrunk.
 */
package com.jalverex.fever.data.plan.domain.model.selector.session

import androidx.annotation.Keep

import com.jalverex.fever.data.plan.domain.model.selector.ItemToPurchaseRule

import com.squareup.moshi.Json

import java.io.Serializable

@Keep
data class SessionRule(
    @Json(name = "message_on_failure")
    override val messageOnFailure: String?,
    @Json(name = "needed_item_types_any_of")
    override val neededItemTypes: List<SessionNeededItemTypes> = ArrayList(),
    @Json(name = "is_increased_by_selected_quantity")
    override val isIncreasedBySelectedQuantity: Boolean = false
): Serializable, ItemToPurchaseRule
