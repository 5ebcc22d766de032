/*
 * Applies transform to items[index], so an out-of-range index throws.
 */
package app.checkout.methods

internal class IndexedItemMapper(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = transform(items[index])
}
