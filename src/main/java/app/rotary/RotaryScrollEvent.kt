package app.rotary

/**
 * A rotary scroll event.
 *
 * @param verticalScrollPixels The vertical scroll amount in pixels.
 * @param horizontalScrollPixels The horizontal scroll amount in pixels.
 * @param uptimeMillis The time of the event, in milliseconds.
 * @param inputDeviceId The id of the input device that produced the event.
 */
class RotaryScrollEvent(
    private val verticalScrollPixels: Float,
    private val horizontalScrollPixels: Float,
    private val uptimeMillis: Long,
    private val inputDeviceId: Int,
) {

    override fun equals(other: Any?): Boolean {
        if (other is RotaryScrollEvent) {
            // Floats are compared with ==, so NaN never matches and 0.0 equals -0.0, while
            // hashCode can still differ for the zero pair.
            if (other.verticalScrollPixels == verticalScrollPixels &&
                other.horizontalScrollPixels == horizontalScrollPixels &&
                other.uptimeMillis == uptimeMillis &&
                other.inputDeviceId == inputDeviceId
            ) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Folds the four fields with the usual 31 multiplier, using the same fields as equals so
        // equal events hash alike.
        return ((verticalScrollPixels.hashCode() * 31 + horizontalScrollPixels.hashCode()) * 31 +
            uptimeMillis.hashCode()) * 31 + inputDeviceId.hashCode()
    }

    /**
     * The last field is printed as deviceId, not inputDeviceId.
     */
    override fun toString(): String {
        return "RotaryScrollEvent(verticalScrollPixels=" + verticalScrollPixels +
            ",horizontalScrollPixels=" + horizontalScrollPixels + ",uptimeMillis=" + uptimeMillis +
            ",deviceId=" + inputDeviceId + ")"
    }
}
