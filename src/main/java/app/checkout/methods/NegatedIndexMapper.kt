/*
 * Returns the negated index; SlideFadeTransitionSpec passes it as targetOffsetY.
 */
package app.checkout.methods

internal object NegatedIndexMapper : (Int) -> Int {
    override fun invoke(index: Int): Int = -index
}
