/*
 * Contract whose render takes a block mapping a T value to a new T.
 */
package rendering

interface Renderable<T> {
    fun render(block: (T) -> T)
}
