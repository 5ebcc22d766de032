/*
 * A focus-event callback that discards every event passed to it.
 */
package material

import user.FocusEvent

internal object NoOpEventHandler : (FocusEvent) -> Unit {

    override fun invoke(event: FocusEvent) {
        // Do nothing
    }
}
