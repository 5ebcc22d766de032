/*
 * Immutable data for one banner: id, texts and its ActionItem.
 */
package app.feed

import com.jalverex.fever.data.plan.domain.model.plan.ActionItem

data class Banner(
    val id: Int,
    val title: String,
    val description: String,
    val ctaText: String,
    val action: ActionItem,
)
