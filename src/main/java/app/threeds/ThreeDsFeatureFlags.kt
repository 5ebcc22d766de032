/*
 * Holds one flag check, isEnabled, which always returns false.
 */
package app.threeds

object ThreeDsFeatureFlags {
    fun isEnabled(): Boolean = false
}
