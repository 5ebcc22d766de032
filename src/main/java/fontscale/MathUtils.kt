package fontscale

import app.util3.lerpFloat

internal object MathUtils {
    /** The value on the line from (startX, startY) to (endX, endY) at [x]. */
    fun linearInterpolate(startY: Float, endY: Float, startX: Float, endX: Float, x: Float): Float =
        lerpFloat(startY, endY, (x - startX) / (endX - startX))
}
