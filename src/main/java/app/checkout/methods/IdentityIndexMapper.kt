/*
 * Returns its index unchanged; SlideFadeTransitionSpec passes it as initialOffsetY.
 */
package app.checkout.methods

internal object IdentityIndexMapper : (Int) -> Int {
    override fun invoke(index: Int): Int = index
}
