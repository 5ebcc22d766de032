package ui.retryerror

import logging.Logger

/**
 * This class represents the rendering model for a retry error view.
 * It contains a callback to be invoked when the retry button is pressed,
 * and a state containing the text and color information for the button and message.
 */
class RetryErrorRendering(builder: Builder) {

    /**
     * Empty private companion object.
     */
    private companion object

    /**
     * Properties are copied from the builder at construction, so later builder changes do not
     * affect this instance.
     */
    val onButtonClicked: () -> Unit = builder.onButtonClicked

    val state = builder.state

    /**
     * With no builder settings, the click handler only logs and the state keeps its defaults.
     */
    constructor() : this(Builder())

    /**
     * Builder class for creating a new instance of [RetryErrorRendering].
     */
    class Builder {

        // A non-null fallback means invoking onButtonClicked never fails, even when no handler was
        // set.
        internal var onButtonClicked: () -> Unit = MissingClickHandler
        internal var state: RetryErrorState = RetryErrorState()

        constructor()

        // Used by toBuilder so a copy starts from this rendering's handler and state.
        internal constructor(rendering: RetryErrorRendering) {
            onButtonClicked = rendering.onButtonClicked
            state = rendering.state
        }

        /**
         * Sets the `onButtonClicked` property of the [RetryErrorRendering].
         *
         * @param onButtonClicked the callback to be invoked when the retry button is clicked.
         * @return the updated [Builder].
         */
        fun setOnButtonClicked(onButtonClicked: () -> Unit): Builder {
            this.onButtonClicked = onButtonClicked
            return this
        }

        /**
         * Updates the state of the [RetryErrorRendering].
         *
         * @param stateUpdate a function that returns the updated state from the current one.
         * @return the updated [Builder].
         */
        fun updateState(stateUpdate: RetryErrorState.() -> RetryErrorState): Builder {
            // The lambda receives the current state, so repeated calls compose, for example
            // setting the text and then the color.
            state = state.stateUpdate()
            return this
        }

        /**
         * Builds a new instance of [RetryErrorRendering] using the values set on the [Builder].
         *
         * @return a new instance of [RetryErrorRendering].
         */
        fun build() = RetryErrorRendering(this)
    }

    // Fallback click handler used when none was set; it only logs.
    private object MissingClickHandler : () -> Unit {
        /**
         * Logs instead of throwing, so a missing handler is visible in the logs but does not crash
         * the retry button.
         */
        override fun invoke() {
            Logger.log("RetryErrorRendering", "RetryErrorRendering#onButtonClicked == null")
        }
    }

    /**
     * Returns a new [Builder] with the same values as the current instance of [RetryErrorRendering].
     *
     * @return a new [Builder] with the same values as the current instance of [RetryErrorRendering].
     */
    fun toBuilder() = Builder(this)
}
