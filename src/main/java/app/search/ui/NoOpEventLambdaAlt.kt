/*
 * A second dialog filter state callback that also discards its input.
 */
package app.search.ui

import app.filters4.DialogFilterState

internal object NoOpEventLambdaAlt : Function1<DialogFilterState, Unit> {
    override fun invoke(state: DialogFilterState) {}
}
