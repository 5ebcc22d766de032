/*
 * Turns fling progress into spline distance and velocity coefficients by linearly interpolating a
 * 101-entry table that is filled once when the object initializes. splineDeceleration gives a
 * log-scaled deceleration term from velocity and friction.
 */
package animation

import kotlin.math.abs
import kotlin.math.ln

internal object FlingCalculator {

    private const val INFLEXION = 0.35f

    private val distanceCoefficients: FloatArray
    private val velocityCoefficients: FloatArray

    init {
        val NB_SAMPLES = 100
        distanceCoefficients = FloatArray(NB_SAMPLES + 1)
        velocityCoefficients = FloatArray(NB_SAMPLES + 1)
        SplineTables.fill(distanceCoefficients, velocityCoefficients, NB_SAMPLES)
    }

    /**
     * Only the magnitude of velocity is used, so direction does not matter; zero velocity gives
     * ln(0), negative infinity.
     */
    fun splineDeceleration(velocity: Float, friction: Float): Double {
        return ln((INFLEXION * abs(velocity)).toDouble() / friction)
    }

    /**
     * @param timeElapsed progress of the fling, from 0 to 1
     * @return the distance and velocity coefficients at that point of the spline
     */
    fun flingResult(timeElapsed: Float): FlingResult {
        val timeSamplesToFloat = 100f
        // Truncates progress to a sample index, e.g. 0.255 gives 25, so the value lies between
        // samples 25 and 26.
        val index = (timeSamplesToFloat * timeElapsed).toInt()
        val distanceCoef: Float
        val velocityCoef: Float

        if (index < timeSamplesToFloat) {
            val tInf = index / timeSamplesToFloat
            val tSup: Float = (index + 1) / timeSamplesToFloat
            val dInf = distanceCoefficients[index]
            val dSup = distanceCoefficients[index + 1]
            // The segment's slope is the velocity coefficient; distance then interpolates along
            // it, e.g. d25 + 0.005 × slope.
            velocityCoef = (dSup - dInf) / (tSup - tInf)
            distanceCoef = dInf + (timeElapsed - tInf) * velocityCoef
        } else {
            distanceCoef = 1.0f
            velocityCoef = 0.0f
        }
        return FlingResult(distanceCoef, velocityCoef)
    }

    data class FlingResult(val distanceCoefficient: Float, val velocityCoefficient: Float)


}
