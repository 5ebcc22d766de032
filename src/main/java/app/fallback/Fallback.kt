/*
 * Marker interface whose DEFAULT getter returns null, so no fallback applies.
 */
package app.fallback

interface Fallback {

    companion object {
        val DEFAULT: Fallback?
            get() = null
    }
}
