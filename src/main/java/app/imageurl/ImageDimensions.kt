/*
 * Works out the height, width, orientation and aspect ratio of the image to request. A non-zero
 * view size wins over the size found in the URL, and 800 fills any side that both leave at 0.
 * Orientation comes from the URL sizes when either is set, and from the resolved sizes otherwise.
 */
package app.imageurl

import kotlin.math.min

class ImageDimensions(
    urlHeight: Int = 0,
    urlWidth: Int = 0,
    viewHeight: Int,
    viewWidth: Int
) {
    companion object

    var height: Int = 0
        private set

    var width: Int = 0
        private set

    /**
     * Height over width for HORIZONTAL and width over height for VERTICAL, and it stays 1.0 for
     * SQUARE.
     */
    var aspectRatio: Double = 1.0
        private set

    var orientation: Orientation = Orientation.SQUARE
        private set

    enum class Orientation {
        SQUARE,
        HORIZONTAL,
        VERTICAL
    }

    init {
        val resolvedWidth = resolveDimension(viewWidth, urlWidth)
        val resolvedHeight = resolveDimension(viewHeight, urlHeight)

        width = resolvedWidth
        height = resolvedHeight

        // With no URL sizes, equal resolved sides keep the SQUARE defaults. For example, a 0x0
        // view gives 800x800.
        if (urlHeight == 0 && urlWidth == 0) {
            if (resolvedWidth > resolvedHeight) {
                orientation = Orientation.HORIZONTAL
                aspectRatio = resolvedHeight.toDouble() / resolvedWidth
            } else if (resolvedWidth < resolvedHeight) {
                orientation = Orientation.VERTICAL
                aspectRatio = resolvedWidth.toDouble() / resolvedHeight
            }
        } else {
            when {
                urlWidth > urlHeight -> {
                    orientation = Orientation.HORIZONTAL
                    aspectRatio = resolvedHeight.toDouble() / resolvedWidth
                }
                urlWidth < urlHeight -> {
                    orientation = Orientation.VERTICAL
                    aspectRatio = resolvedWidth.toDouble() / resolvedHeight
                }
                else -> {
                    // Equal URL sizes make a square with both sides set to the smaller resolved
                    // one. Example: view height 300 and width 0 with w=h=400 gives 300x300.
                    val size = min(resolvedWidth, resolvedHeight)
                    height = size
                    width = size
                }
            }
        }
    }

    private fun resolveDimension(viewDimension: Int, assetDimension: Int): Int {
        return if (viewDimension == 0) {
            if (assetDimension == 0) {
                // Valor por defecto cuando ambas dimensiones son 0
                800
            } else {
                assetDimension
            }
        } else {
            viewDimension
        }
    }
}
