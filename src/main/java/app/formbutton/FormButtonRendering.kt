/*
 * Holds an immutable click callback and button state, built through a Builder that copies an
 * existing rendering via toBuilder and changes it with setOnButtonClicked and updateState before
 * build. Without a callback set, a click only logs a message.
 */
package app.formbutton

import logging.Logger

/**
 * Model class that represents the form button rendering.
 */
class FormButtonRendering(builder: Builder) {

    val onButtonClicked: () -> Unit = builder.onButtonClicked
    val state: ButtonState = builder.state

    constructor() : this(Builder())

    fun toBuilder(): Builder = Builder(this)

    class Builder() {

        // Fallback used until setOnButtonClicked is called; invoking it just logs that no callback
        // was set.
        private object DefaultOnButtonClicked : () -> Unit {
            override fun invoke() {
                Logger.log(
                    "FormButtonRendering",
                    "FormButtonRendering#onButtonClicked == null"
                )
            }
        }

        var onButtonClicked: () -> Unit = DefaultOnButtonClicked
            private set

        var state: ButtonState = ButtonState()
            private set

        constructor(rendering: FormButtonRendering) : this() {
            onButtonClicked = rendering.onButtonClicked
            state = rendering.state
        }

        fun build(): FormButtonRendering = FormButtonRendering(this)

        fun setOnButtonClicked(onButtonClicked: () -> Unit): Builder = apply {
            this.onButtonClicked = onButtonClicked
        }

        // Applies the function to the current state, so chained updates compose, each one seeing
        // the result of the previous.
        fun updateState(stateUpdate: (buttonState: ButtonState) -> ButtonState): Builder = apply {
            this.state = stateUpdate(state)
        }
    }

    private companion object
}
