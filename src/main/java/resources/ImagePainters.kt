package resources

import com.jalverex.fever.R

/** The drawables a plan header shows: the image placeholder and the place and date icons. */
object ImagePainters {
    val planPlaceholder = R.drawable.image_placeholder
    val location = R.drawable.ic_location
    val calendar = R.drawable.ic_filters_date
}
