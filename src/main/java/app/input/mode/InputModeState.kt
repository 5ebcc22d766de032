package app.input.mode

/** The input mode, touch or keyboard, that a window is in. */
interface InputModeState {
    val inputMode: InputMode
}
