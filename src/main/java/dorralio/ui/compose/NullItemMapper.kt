/*
 * Maps any item, including null, to null.
 */
package dorralio.ui.compose

object NullItemMapper : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
