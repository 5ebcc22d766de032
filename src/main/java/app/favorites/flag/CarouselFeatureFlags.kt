/*
 * Declares one read-only Boolean, isEnabled, that implementers use to report whether a feature is
 * on.
 */
package app.favorites.flag

interface CarouselFeatureFlags {
    val isEnabled: Boolean
}
