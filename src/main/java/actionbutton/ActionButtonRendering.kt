/*
 * Pairs an action-button click callback with its display state, both fixed when the rendering is
 * built from a Builder. toBuilder seeds a new Builder with the current callback and state, so a
 * caller can change one part, call build, and keep the other.
 */
package actionbutton

import logging.Logger

class ActionButtonRendering(
    builder: Builder = Builder(),
) {

    val onActionButtonClicked: (urlAddress: String, urlSource: String) -> Unit =
        builder.getOnActionButtonClicked()

    val state: ActionButtonState = builder.getState()

    fun toBuilder(): Builder = Builder(this)

    class Builder() {

        // The default only logs, so a rendering built without a handler ignores clicks instead of
        // failing.
        private var onActionButtonClicked:
            (urlAddress: String, urlSource: String) -> Unit = { _, _ ->
                Logger.log(
                    "ActionButtonRendering",
                    "ActionButtonRendering#onActionButtonClicked == null",
                )
            }

        private var state: ActionButtonState = ActionButtonState()

        // Starts from the defaults, then takes over the existing rendering's callback and state.
        constructor(rendering: ActionButtonRendering) : this() {
            onActionButtonClicked = rendering.onActionButtonClicked
            state = rendering.state
        }

        fun build(): ActionButtonRendering = ActionButtonRendering(this)

        fun getOnActionButtonClicked(): (urlAddress: String, urlSource: String) -> Unit =
            onActionButtonClicked

        fun getState(): ActionButtonState = state

        fun setOnActionButtonClicked(
            onActionButtonClicked: (urlAddress: String, urlSource: String) -> Unit,
        ) = apply { this.onActionButtonClicked = onActionButtonClicked }

        // The update runs with the current state as receiver, so callers can write { copy(text =
        // "Open") } and only that field changes.
        fun updateState(stateUpdate: ActionButtonState.() -> ActionButtonState) =
            apply { state = state.stateUpdate() }
    }

    private companion object
}
