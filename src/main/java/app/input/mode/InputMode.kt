/*
 * Inline wrapper for an input mode code: 1 prints as Touch, 2 as Keyboard, anything else as Error.
 */
package app.input.mode

inline class InputMode(val value: Int) {

    companion object {
        val touch = InputMode(1)
        val keyboard = InputMode(2)
    }

    override fun toString() = when (value) {
        touch.value -> "Touch"
        keyboard.value -> "Keyboard"
        else -> "Error"
    }
}
