/*
 * Holds the two callbacks and the state that a bottom sheet is drawn from. These are fixed when
 * the rendering is built. Changes go through the nested Builder. toBuilder copies the current
 * callbacks and state into a new Builder, the setters or updateState change that Builder, and
 * build produces a new rendering, so an existing rendering's values are never reassigned. Until a
 * caller sets them, both callbacks only log a message under the class tag.
 */
package bottomsheet

import logging.Logger

/**
 * The default argument gives a rendering with the logging callbacks and a default
 * BottomSheetState.
 */
public class BottomSheetRendering @JvmOverloads constructor(
    builder: Builder = Builder()
) {

    internal val onBottomSheetActionClicked: () -> Unit = builder.getOnBottomSheetActionClicked()
    internal val onBottomSheetDismissed: () -> Unit = builder.getOnBottomSheetDismissed()
    internal val state: BottomSheetState = builder.getState()

    public class Builder internal constructor() {

        internal var onBottomSheetActionClicked: () -> Unit = {
            Logger.log(
                TAG,
                "BottomSheetRendering#onBottomSheetActionClicked == null"
            )
        }
        internal var onBottomSheetDismissed: () -> Unit = {
            Logger.log(
                TAG,
                "BottomSheetRendering#onBottomSheetDismissed == null"
            )
        }
        internal var state: BottomSheetState = BottomSheetState()

        // Copies references only; the BottomSheetState has only val fields, so sharing it between
        // the old rendering and the new builder is harmless.
        internal constructor(rendering: BottomSheetRendering) : this() {
            onBottomSheetActionClicked = rendering.onBottomSheetActionClicked
            onBottomSheetDismissed = rendering.onBottomSheetDismissed
            state = rendering.state
        }

        public fun build(): BottomSheetRendering =
            BottomSheetRendering(
                builder = this
            )

        public fun getOnBottomSheetActionClicked(): () -> Unit = onBottomSheetActionClicked

        public fun getOnBottomSheetDismissed(): () -> Unit = onBottomSheetDismissed

        public fun getState(): BottomSheetState = state

        public fun setOnBottomSheetActionClicked(onBottomSheetActionClicked: () -> Unit): Builder =
            apply {
                this.onBottomSheetActionClicked = onBottomSheetActionClicked
            }

        public fun setOnBottomSheetDismissed(onBottomSheetDismissed: () -> Unit): Builder =
            apply {
                this.onBottomSheetDismissed = onBottomSheetDismissed
            }

        // The lambda gets the current state and returns its replacement, e.g. {
        // it.copy(showBottomSheet = true) }, so chained calls each build on the previous result.
        public fun updateState(stateUpdate: (BottomSheetState) -> BottomSheetState): Builder =
            apply {
                state = stateUpdate(state)
            }
    }

    public fun toBuilder(): Builder = Builder(rendering = this)

    private companion object {
        const val TAG = "BottomSheetRendering"
    }
}
