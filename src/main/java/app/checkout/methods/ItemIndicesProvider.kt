/*
 * Supplies the same fixed indices list on every call and never returns null.
 */
package app.checkout.methods

internal class ItemIndicesProvider(private val indices: List<Int>) : () -> List<Int>? {
    override fun invoke(): List<Int> = indices
}
