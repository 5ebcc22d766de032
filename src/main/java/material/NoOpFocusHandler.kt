/*
 * A second focus-event callback that also ignores each event it receives.
 */
package material

import user.FocusEvent

internal object NoOpFocusHandler : (FocusEvent) -> Unit {

    override fun invoke(event: FocusEvent) {
        // Do nothing
    }
}
