/*
 * Draw node that can also be given the DrawContext it draws in.
 */
package modifier

interface ContextDrawNode : DrawNode {
    fun setDrawContext(drawContext: DrawContext)
}
