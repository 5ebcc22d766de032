/*
 * Wraps one immutable MessageReceiptState behind a builder: toBuilder copies the current state
 * into a fresh Builder, update replaces it with a function of the old state, and build snapshots
 * the result into a new rendering.
 */
package app.chat.receipt

class MessageReceiptRendering(builder: Builder) {

    val state: MessageReceiptState = builder.state

    constructor() : this(Builder())

    fun toBuilder(): Builder {
        return Builder(this)
    }

    class Builder() {
        var state = MessageReceiptState()
            private set

        internal constructor(rendering: MessageReceiptRendering) : this() {
            this.state = rendering.state
        }

        fun build(): MessageReceiptRendering {
            return MessageReceiptRendering(this)
        }

        fun update(stateUpdate: (oldState: MessageReceiptState) -> MessageReceiptState): Builder {
            this.state = stateUpdate(this.state)
            return this
        }
    }
}
