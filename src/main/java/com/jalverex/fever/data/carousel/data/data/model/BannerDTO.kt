/*
 * Holds one banner as Moshi reads it from JSON and turns it into the domain Banner, relying on the
 * nested action's own conversion.
 */
package com.jalverex.fever.data.carousel.data.data.model

import com.jalverex.fever.data.plan.data.model.plan.ActionItemDTO
import com.jalverex.fever.data.plan.data.model.plan.toActionItem
import app.feed.Banner
import com.squareup.moshi.Json

data class BannerDTO(
    @Json(name = "id")
    val id: Int,

    @Json(name = "title")
    val title: String,

    @Json(name = "description")
    val description: String,

    @Json(name = "cta_text")
    val ctaText: String,

    @Json(name = "action")
    val action: ActionItemDTO
) {
    /**
     * Gives null whenever action.toActionItem() gives null, so a banner whose action cannot be
     * converted produces no Banner at all rather than one without an action.
     */
    fun toDomain(): Banner? {
        return action.toActionItem()?.let {
            Banner(
                id,
                title,
                description,
                ctaText,
                it
            )
        }
    }
}
