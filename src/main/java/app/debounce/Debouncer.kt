/*
 * Contract for components that take a block and decide when it runs.
 */
package app.debounce

interface Debouncer {

    fun debounce(block: () -> Unit)
}
