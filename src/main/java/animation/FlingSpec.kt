/*
 * Sealed marker type for fling specs, extending BaseSpec without members.
 */
package animation

sealed interface FlingSpec : BaseSpec
