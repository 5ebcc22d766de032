/*
 * Callback that a view's holder invokes when release is dispatched to that view.
 */
package app.pooling

interface PoolingContainerListener {
    fun onRelease()
}
