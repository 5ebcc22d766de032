/*
 * Extension helpers for ARGB color ints: averaging pixels, formatting as an eight-digit hex
 * string, mixing two colors into an opaque one, and picking black or white for contrast.
 */
package com.cyvazo.sdk.common.utils.extensions

import android.graphics.Color

internal fun IntArray.getAverageColor(): Int? {
    var redColor = 0
    var greenColor = 0
    var blueColor = 0
    var count = 0

    for (pixel in this) {
        // Only fully transparent pixels are skipped; partly transparent ones count at full weight,
        // alpha ignored.
        if (Color.alpha(pixel) != 0) {
            redColor += Color.red(pixel)
            greenColor += Color.green(pixel)
            blueColor += Color.blue(pixel)
            count++
        }
    }

    // Empty or entirely transparent input yields null, which also avoids dividing by zero.
    if (count == 0) {
        return null
    }

    return Color.rgb(redColor / count, greenColor / count, blueColor / count)
}

internal fun Int.toArgbHexString() = String.format("#%08X", this)

internal fun Int.blendToColor(
    color: Int,
    ratio: Float = 0.5f
): Int {
    val inverseRatio = 1f - ratio

    // ratio weights this color, e.g. ratio 0.25 with reds 100 and 200 gives 25 + 150 = 175.
    val r = Color.red(this) * ratio + Color.red(color) * inverseRatio
    val g = Color.green(this) * ratio + Color.green(color) * inverseRatio
    val b = Color.blue(this) * ratio + Color.blue(color) * inverseRatio

    return Color.argb(255, r.toInt(), g.toInt(), b.toInt())
}

// Picks black or white depending on the perceived brightness of the color
internal fun Int.getContrastColor() =
    if ((Color.red(this) * 299 + Color.green(this) * 587 + Color.blue(this) * 114) / 1000 >= 128) {
        Color.BLACK
    } else {
        Color.WHITE
    }
