/*
 * Base for toggles; subclasses supply title and may override isActive and isVisible.
 */
package app.control

abstract class Toggle {

    abstract val title: String
    private var active = false
    private var visible = false
    open val isActive: Boolean
        get() = active

    open val isVisible: Boolean
        get() = visible
}
