/*
 * Holds a load-more rendering made of a retry callback and a LoadMoreState, built through the
 * nested Builder. toBuilder copies a rendering into a Builder. Callers then replace the callback
 * or transform the state, and build returns a new rendering while the original stays unchanged.
 */
package ui.loadmore

import logging.Logger

class LoadMoreRendering(builder: Builder) {

    /**
     * Both values are read once at construction, so later changes to the builder never reach an
     * already built rendering.
     */
    val onRetryClicked: () -> Unit = builder.getOnRetryClicked()
    val state: LoadMoreState = builder.getState()

    constructor() : this(Builder())

    fun toBuilder(): Builder = Builder(this)

    class Builder {

        // Default callback only logs that no retry handler was set
        private var onRetryClicked: () -> Unit = {
            Logger.log(TAG, "MessageLoadMoreRendering#onRetryClicked == null")
        }
        private var state: LoadMoreState = LoadMoreState()

        constructor()

        constructor(rendering: LoadMoreRendering) : this() {
            onRetryClicked = rendering.onRetryClicked
            state = rendering.state
        }

        fun getOnRetryClicked(): () -> Unit = onRetryClicked

        fun setOnRetryClicked(onRetryClicked: () -> Unit): Builder {
            this.onRetryClicked = onRetryClicked
            return this
        }

        fun getState(): LoadMoreState = state

        // The transform receives the current state, so { it.copy(status = FAILED) } keeps the
        // existing text and colors.
        fun updateState(stateUpdate: (state: LoadMoreState) -> LoadMoreState): Builder {
            this.state = stateUpdate(state)
            return this
        }

        fun build(): LoadMoreRendering = LoadMoreRendering(this)
    }

    private companion object {
        const val TAG = "MessageLoadMoreRendering"
    }
}
