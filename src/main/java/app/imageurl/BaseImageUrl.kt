/*
 * Rewrites an image URL to request a size fitted to a view. Height and width already in the URL
 * are read with the subclass's two patterns and combined with the view size in ImageDimensions.
 * The leading side is then rounded up to a bucket size, and the subclass writes the new URL
 * through buildUrl.
 */
package app.imageurl

import java.util.regex.Pattern
import kotlin.math.roundToInt

abstract class BaseImageUrl(
    val url: String,
    private val heightPattern: Pattern,
    private val widthPattern: Pattern,
    private val bucketSizeHandler: BucketSizeHandler
) {
    private fun computeDimensions(viewHeight: Int, viewWidth: Int): ImageDimensions {
        val heightMatcher = heightPattern.matcher(url)
        val widthMatcher = widthPattern.matcher(url)
        val heightFound = heightMatcher.find()
        // Each matcher keeps only its first match. A side that is not found is passed as 0, so
        // ImageDimensions falls back to the view size for it.
        val widthFound = widthMatcher.find()
        // substring(2) omite el prefijo del parámetro (h_, w_, h=, w=)
        return when {
            heightFound && !widthFound -> ImageDimensions(
                heightMatcher.group().substring(2).toInt(), 0, viewHeight, viewWidth)
            !heightFound && widthFound -> ImageDimensions(
                0, widthMatcher.group().substring(2).toInt(), viewHeight, viewWidth)
            heightFound && widthFound -> ImageDimensions(
                heightMatcher.group().substring(2).toInt(), widthMatcher.group().substring(2).toInt(),
                viewHeight, viewWidth)
            else -> ImageDimensions(
                0, 0,
                viewHeight, viewWidth)
        }
    }

    fun buildSizedUrl(viewHeight: Int, viewWidth: Int): String {
        val dimensions = computeDimensions(viewHeight, viewWidth)
        // Only the leading side is bucketed, and the other side is derived from the aspect ratio.
        // Example: a URL with w=600 and h=400 and a 0x0 view gives width 600, bucket 680, and
        // height 680 × 400/600 = 453.33, rounded to 453.
        val urlBuilt: String = when (dimensions.orientation) {
            ImageDimensions.Orientation.SQUARE ->
                buildUrl(
                    bucketSizeHandler.selectBucketSize(dimensions.height),
                    bucketSizeHandler.selectBucketSize(dimensions.width)
            )
            ImageDimensions.Orientation.HORIZONTAL -> {
                val width = bucketSizeHandler.selectBucketSize(dimensions.width)
                val height = (width * dimensions.aspectRatio).roundToInt()
                buildUrl(height, width)
            }
            ImageDimensions.Orientation.VERTICAL -> {
                val height = bucketSizeHandler.selectBucketSize(dimensions.height)
                buildUrl(height, (height * dimensions.aspectRatio).roundToInt())
            }
        }
        return urlBuilt
    }

    abstract fun buildUrl(height: Int, width: Int): String

    companion object

}
