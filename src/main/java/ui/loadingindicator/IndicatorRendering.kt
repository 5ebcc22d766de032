/*
 * Immutable holder of a LoadingIndicatorState that changes only through its Builder. toBuilder
 * seeds a builder with the current state, updateState swaps in the state returned by a function,
 * and build makes a new rendering.
 */
package ui.loadingindicator

internal class IndicatorRendering(builder: Builder) {
    val state: LoadingIndicatorState = builder.state

    /**
     * Starts from the default state, with the indicator hidden and no color.
     */
    internal constructor() : this(builder = Builder())

    fun toBuilder(): Builder = Builder(rendering = this)

    internal class Builder() {
        var state: LoadingIndicatorState = LoadingIndicatorState()
            private set

        constructor(rendering: IndicatorRendering) : this() {
            state = rendering.state
        }

        fun build(): IndicatorRendering = IndicatorRendering(builder = this)

        // Returns this so calls chain, as in toBuilder().updateState { copy(showLoadingIndicator =
        // true) }.build().
        fun updateState(stateUpdate: LoadingIndicatorState.() -> LoadingIndicatorState): Builder {
            state = stateUpdate(state)
            return this
        }
    }
}
