package fontscale

import androidx.annotation.RestrictTo
import kotlin.math.abs
import kotlin.math.sign

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class FontScaleConverter @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP) constructor(
    private val fromSpValues: FloatArray,
    private val toDpValues: FloatArray,
) : ScaleConverter {

    companion object {
        /**
         * Converts a value in `sourceValues` units to `targetValues`
         * units.
         *
         * @param sourceValue The value to be converted
         * @param sourceValues The array in which the value is originally specified
         * @param targetValues The array in which the value is to be converted
         * @return The converted value
         */
        private fun interpolate(
            sourceValue: Float,
            sourceValues: FloatArray,
            targetValues: FloatArray,
        ): Float {
            // Lookup runs on the magnitude and the sign is restored at the end, so negative inputs
            // mirror positive ones.
            val absValue = abs(sourceValue)
            val resultSign: Float = sign(sourceValue)
            val resultBase: Float
            // binarySearch needs sourceValues sorted ascending; a miss returns -(insertionPoint) -
            // 1.
            var index = sourceValues.binarySearch(absValue)
            if (index >= 0) {
                resultBase = targetValues[index]
            } else {
                // Turns the miss result back into the insertion point, the index of the first
                // larger control point.
                index++
                index = -index
                val upperIndex = index - 1
                // Also catches a value exactly past the last point, e.g. size 3 and insertion
                // point 3.
                if (upperIndex >= sourceValues.size - 1) {
                    // The value we're looking for is beyond the last control point in the
                    // sourceValues array, so scale it by the ratio at that last point
                    val lastSourceLookup = sourceValues[sourceValues.size - 1]
                    val lastTargetLookup = targetValues[sourceValues.size - 1]
                    // Guards a division by zero when the last control point is 0; the result is
                    // then 0.
                    return if (lastSourceLookup == 0f) {
                        0f
                    } else sourceValue * (lastTargetLookup / lastSourceLookup)
                }
                val startXVal: Float
                val startYVal: Float
                val endXVal: Float
                val endYVal: Float
                // An insertion point of 0 means the value is below the first control point.
                if (upperIndex == -1) {
                    // The value we're looking for is within the bounds of our data,
                    // but below the range of values for which we have explicit lookups,
                    // so we assume that the given sourceValue, times the lowest given
                    // target value, divided by the lowest given source value, is a reasonable
                    // translation. For non-linear sources, this translation will not be
                    // completely accurate, but will likely be better than using the last
                    // control point as the origin as we do for values at the other end of
                    // the data
                    startXVal = 0f
                    // Anchoring at the origin gives a line through zero, e.g. first point 8 -> 10
                    // maps 4 to 5.
                    startYVal = 0f
                    endXVal = sourceValues[0]
                    endYVal = targetValues[0]
                } else {
                    // Interpolate between the values given for the two points bounding
                    // the one we need to lookup
                    startXVal = sourceValues[upperIndex]
                    startYVal = targetValues[upperIndex]
                    endXVal = sourceValues[index]
                    endYVal = targetValues[index]
                }
                // With points 10 -> 20 and 20 -> 40, an input of 15 falls halfway and gives 30.
                return resultSign * MathUtils.linearInterpolate(startYVal, endYVal, startXVal, endXVal, absValue)
            }
            return resultSign * resultBase
        }
    }

    init {
        // Both arrays are indexed together and the last element is read, so sizes must match and
        // be nonzero.
        require(!(fromSpValues.size != toDpValues.size || fromSpValues.isEmpty())) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun dpToSp(dp: Float): Float {
        // Same table read the other way, which relies on toDpValues also being ascending.
        return interpolate(dp, toDpValues, fromSpValues)
    }

    override fun spToDp(sp: Float): Float {
        return interpolate(sp, fromSpValues, toDpValues)
    }

    /**
     * Compares array contents, since two instances built from equal tables convert identically.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false
        return (
            fromSpValues.contentEquals(other.fromSpValues) &&
                toDpValues.contentEquals(other.toDpValues)
            )
    }

    override fun hashCode(): Int {
        // Content hashes keep hashCode consistent with the content-based equals.
        return fromSpValues.contentHashCode() * 31 + toDpValues.contentHashCode()
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
            "fromSpValues=" + fromSpValues.contentToString() +
            ", toDpValues=" + toDpValues.contentToString() +
            "}"
    }
}
