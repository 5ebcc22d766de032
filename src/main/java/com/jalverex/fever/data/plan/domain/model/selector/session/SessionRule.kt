package com.jalverex.fever.data.plan.domain.model.selector.session

import androidx.annotation.Keep

import com.jalverex.fever.data.plan.domain.model.selector.ItemToPurchaseRule

import json.SerializedName2

import java.io.Serializable

/**
 * Keep stops shrinking from renaming or dropping this class, so the serialized names on its fields
 * stay matched when it is read.
 */
@Keep
data class SessionRule(
    @SerializedName2(name = "message_on_failure")
    override val messageOnFailure: String?,
    @SerializedName2(name = "needed_item_types_any_of")
    override val neededItemTypes: List<SessionNeededItemTypes> = ArrayList(),
    @SerializedName2(name = "is_increased_by_selected_quantity")
    override val isIncreasedBySelectedQuantity: Boolean = false
): Serializable, ItemToPurchaseRule
