/*
 * Linear interpolation between start and stop; lerpInt(0, 10, 0.25f) rounds 2.5 up to 3.
 */
package app.util3

import kotlin.math.roundToInt

fun lerpFloat(start: Float, stop: Float, fraction: Float): Float {
    return (1 - fraction) * start + fraction * stop
}

fun lerpInt(start: Int, stop: Int, fraction: Float): Int {
    return start + ((stop - start).toDouble() * fraction).roundToInt()
}
