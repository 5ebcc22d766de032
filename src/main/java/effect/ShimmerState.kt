/*
 * Selects how shimmerEffect paints: animated sweep, static gradient or transparent.
 */
package effect

enum class ShimmerState {
    ANIMATE,
    STILL,
    NONE
}
