package events.plan.mapping

import com.jalverex.fever.events.plan.data.model.PlacePreviewDTO
import reviews.PlacePreview

/**
 * The DTO description is used as the city.
 */
fun PlacePreviewDTO.toPlacePreview(): PlacePreview {
  return PlacePreview(
    id = id,
    title = name,
    city = description,
    images = images
  )
}
