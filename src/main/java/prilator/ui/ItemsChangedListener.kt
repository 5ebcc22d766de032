/*
 * Declares a callback that receives a changed list of untyped items.
 */
package prilator.ui

interface ItemsChangedListener {
    fun onItemsChanged(items: List<Any>)
}
