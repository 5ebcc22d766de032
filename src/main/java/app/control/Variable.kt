/*
 * Base for variables: isActive returns the stored value, isVisible() returns its ValueType, and
 * isHidden returns the hidden flag.
 */
package app.control

abstract class Variable {
    private var value: Any? = null
    private var hidden = false

    abstract val title:String
    val isActive: Any?
        get() = value
    abstract fun isVisible():ValueType
    val isHidden: Boolean
        get() = hidden
    enum class ValueType(){
        String,Boolean,Integer,Double,JSON
    }
}
