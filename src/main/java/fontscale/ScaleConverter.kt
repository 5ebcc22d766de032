package fontscale

import androidx.annotation.RestrictTo

/**
 * Implementations map between the two units in both directions, so each call should invert the
 * other on the same value.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface ScaleConverter {
    /**
     * Return the scaled sp value for the equivalent dp value.
     */
    fun dpToSp(dp: Float): Float

    /**
     * Return the scaled dp value for the equivalent sp value.
     */
    fun spToDp(sp: Float): Float
}
