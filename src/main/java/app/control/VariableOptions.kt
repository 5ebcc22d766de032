/*
 * Singleton variable whose title is "variable_options" and whose isVisible() returns
 * ValueType.JSON.
 */
package app.control

object VariableOptions : Variable() {
    private val key: String = "variable_options"
    private val type = ValueType.JSON
    override val title: String
        get() = key

    override fun isVisible(): ValueType {
        return type
    }


}
