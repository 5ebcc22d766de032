package planview.compose

import booking2.AddOnUI as AddOnUi

/**
 * No-op `(AddOnUi, Int) -> Unit` callback.
 */
internal object NoOpEntryIndexConsumer : (AddOnUi, Int) -> Unit {

    /**
     * Ignores both the entry and its index; a shared instance for absent handlers.
     */
    override fun invoke(e: AddOnUi, i: Int) {
        // do nothing
    }
}
