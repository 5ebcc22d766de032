/*
 * Immutable wrapper around a TypingIndicatorCellState that changes only by copying into a Builder,
 * transforming the state and building a new rendering.
 */
package typingindicator

class TypingIndicatorRendering constructor(builder: Builder) {

    constructor() : this(Builder())

    val state = builder.state

    fun toBuilder() = Builder(this)

    class Builder() {
        var state: TypingIndicatorCellState = TypingIndicatorCellState()
            private set

        constructor(rendering: TypingIndicatorRendering) : this() {
            this.state = rendering.state
        }

        fun build() = TypingIndicatorRendering(this)

        // Swaps in the transform's output and returns this builder for chaining.
        fun updateState(stateUpdate: (TypingIndicatorCellState) -> TypingIndicatorCellState) =
            apply { this.state = stateUpdate(this.state) }
    }
}
