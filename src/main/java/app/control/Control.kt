package app.control

abstract class Control {

    val kind = "control"
    abstract val title: String
    private var enabled = false

    /**
     * Nothing in this class sets enabled, so isEnabled reports false unless a subclass adds its
     * own way to change it.
     */
    val isEnabled: Boolean
        get() = enabled
}
