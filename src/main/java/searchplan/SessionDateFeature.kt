/*
 * Hides how session date availability is decided from its callers.
 */
package searchplan

interface SessionDateFeature {
    fun isAvailable(): Boolean
}
