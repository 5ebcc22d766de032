/*
 * Dialog filter state callback that ignores every state it receives.
 */
package app.search.ui

import app.filters4.DialogFilterState

internal object NoOpEventLambda : Function1<DialogFilterState, Unit> {
    override fun invoke(state: DialogFilterState) {}
}
