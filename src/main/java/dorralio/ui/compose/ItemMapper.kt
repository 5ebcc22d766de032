/*
 * Turns an index into mapper(items[index]); out-of-range indexes throw IndexOutOfBoundsException.
 */
package dorralio.ui.compose

class ItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        mapper(items.get(index))
}
