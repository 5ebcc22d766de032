/*
 * Wraps a MessagesDividerState in an immutable rendering. To change it, copy it into a Builder,
 * transform the state with a function, and build a new rendering.
 */
package messages.divider

class MessagesDividerRendering(
    builder: Builder,
) {
    val state: MessagesDividerState = builder.state

    /**
     * With no arguments, the rendering holds an all-default state.
     */
    constructor() : this(Builder())

    fun toBuilder(): Builder = Builder(this)

    class Builder {
        var state: MessagesDividerState = MessagesDividerState()
            private set

        constructor() {
        }

        constructor(rendering: MessagesDividerRendering) : this() {
            state = rendering.state
        }

        fun build() = MessagesDividerRendering(this)

        // Replaces state with the lambda's result and returns this same builder, so several
        // updates can be chained before build.
        fun updateState(stateUpdate: (MessagesDividerState) -> MessagesDividerState): Builder {
            state = stateUpdate(state)
            return this
        }
    }
}
