/*
 * Internal callback contract through which input code reports key events, modifier-key state,
 * input events, raw IME action codes and batches of edit commands.
 */
package input

import android.view.KeyEvent

internal interface InputEventListener {

    fun onKeyEvent(event: KeyEvent)
    fun onModifiersChanged(shiftKey: Boolean, controlKey: Boolean, altKey: Boolean, metaKey: Boolean, capsLockKey: Boolean, scrollLockKey: Boolean)

    fun onInputEvent(event: InputEvent)
    fun onImeAction(imeAction: Int)

    fun onEditCommands(editCommands: List<Effect>)
}
