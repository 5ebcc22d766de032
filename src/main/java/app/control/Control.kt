/*
 * Base for controls; subclasses supply title and may override kind and isEnabled.
 */
package app.control

abstract class Control {

    open val kind = "control"
    abstract val title: String
    private var enabled = false

    open val isEnabled: Boolean
        get() = enabled
}
