package events.plan.mapping

import com.jalverex.fever.events.plan.data.model.PlacePreviewDTO
import reviews.PlacePreview

/**
 * Copies the place preview fields one to one.
 */
fun PlacePreviewDTO.toPlacePreview(): PlacePreview {
  return PlacePreview(
    id = id,
    name = name,
    description = description,
    images = images
  )
}
