package home.sections

import actions.ActionItem
import app.search3.Parameters

/**
 * Pairs the tapped action with its position so tracking can report where it sat.
 */
data class CarouselItemResult(val actionItem: ActionItem, val position: Int, val trackingInfo: Parameters)
