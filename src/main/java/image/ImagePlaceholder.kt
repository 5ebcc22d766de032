package image

import androidx.annotation.DrawableRes

/**
 * What an image shows before its picture arrives ([placeholder]) and when it can't be had
 * ([error]); with [enabled] false it shows neither, so a shimmer can stand in.
 */
data class ImagePlaceholder(
    @DrawableRes val placeholder: Int = 0,
    @DrawableRes val error: Int = 0,
    val enabled: Boolean = false,
)
