/*
 * Moshi-mapped optional purchase term with its id, whether it starts checked, and the text to
 * display.
 */
package com.jalverex.fever.data.purchaseflow.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class OptionalPurchaseTermsDTO(
 @Json(name = "id")
 val id: String,
 @Json(name = "is_checked_by_default")
 val isCheckedByDefault: Boolean,
 @Json(name = "display_text")
 val displayText: String,
)
