/*
 * Pairs a carousel item's action with its position and tracking parameters.
 */
package home.sections

import com.jalverex.fever.data.plan.domain.model.plan.ActionItem
import app.search3.Parameters

data class CarouselItemResult(val actionItem: ActionItem, val position: Int, val trackingInfo: Parameters)
