/*
 * Holds an immutable set of click callbacks and a TextCellState for a text cell, built through the
 * nested Builder. The constructor copies each Builder field once, so to change a rendering you
 * call toBuilder, adjust the copy and build again. A callback that is never set logs through
 * Logger.wtf when invoked instead of silently doing nothing. The exception is the text click
 * callback, which stays null.
 */
package app.textcell

import logging.Logger

class TextCellRendering(builder: Builder) {

    val onCellClicked: (itemId: String) -> Unit = builder.onCellClicked
    /**
     * Null means no text click handler was set, and toBuilder does not carry this one over.
     */
    val onCellTextClicked: ((itemId: String) -> Unit)? = builder.onCellTextClicked
    val onActionButtonClicked: (itemId: String, actionId: String) -> Unit = builder.onActionButtonClicked
    val state: TextCellState = builder.state

    /**
     * Empty rendering with every callback at its logging default and a default TextCellState.
     */
    constructor() : this(Builder())

    fun toBuilder() = Builder(this)

    class Builder() {
        var onCellClicked: (itemId: String) -> Unit = {
            Logger.wtf("TextCellRendering", "TextCellRendering#onCellClicked == null")
        }
            private set
        var onCellTextClicked: ((itemId: String) -> Unit)? = null
            private set
        var onActionButtonClicked: (itemId: String, actionId: String) -> Unit = { _, _ ->
            Logger.wtf("TextCellRendering", "TextCellRendering#onActionButtonClicked == null")
        }
            private set
        var state: TextCellState = TextCellState()
            private set

        // Only the cell click handler and the state are carried over from an existing rendering
        constructor(rendering: TextCellRendering) : this() {
            onCellClicked = rendering.onCellClicked
            state = rendering.state
        }

        fun setOnCellClicked(onCellClicked: (itemId: String) -> Unit) = apply {
            this.onCellClicked = onCellClicked
        }

        fun setOnCellTextClicked(onCellTextClicked: (itemId: String) -> Unit) = apply {
            this.onCellTextClicked = onCellTextClicked
        }

        fun setOnActionButtonClicked(onActionButtonClicked: (itemId: String, actionId: String) -> Unit) = apply {
            this.onActionButtonClicked = onActionButtonClicked
        }

        // Receives the current state and stores what it returns, so { it.copy(messageText = "Hi")
        // } changes only the text.
        fun updateState(stateUpdate: (TextCellState) -> TextCellState) = apply {
            this.state = stateUpdate(state)
        }

        fun build() = TextCellRendering(this)
    }

    private companion object
}
