/*
 * Contract supplying a skeleton height as an integer.
 */
package app.feed3

interface SkeletonHeightProvider {
    fun getHeight(): Int
}
