/*
 * Models what handling an effect yields: an optional new access level, events to emit and extra
 * actions. Both variants expose these through the sealed base, so callers can read them without
 * checking which variant they hold.
 */
package app.effects

import app.common.Event2
import app.common.Result
import app.common.Result.Failure
import app.common.ResultError.GenericError

// Ends finishes processing with a result; Continues hands over to a following action.
sealed class EffectOutcome(
    open val newAccessLevel: AccessLevel?,
    open val events: List<Event2>,
    open val supplementaryActions: List<ActivityHelper>
) {
    /**
     * Without an explicit result, an Ends reports Failure(GenericError), so a caller sees a
     * failure unless a result is passed.
     */
    data class Ends(
        override val newAccessLevel: AccessLevel? = null,
        override val events: List<Event2> = emptyList(),
        override val supplementaryActions: List<ActivityHelper> = emptyList(),
        val result: Result<Any> = Failure(GenericError)
    ) : EffectOutcome(newAccessLevel, events, supplementaryActions)

    /**
     * followingAction has no default, so every Continues must name one.
     */
    data class Continues(
        override val newAccessLevel: AccessLevel? = null,
        override val events: List<Event2> = emptyList(),
        override val supplementaryActions: List<ActivityHelper> = emptyList(),
        val followingAction: ActivityHelper
    ) : EffectOutcome(newAccessLevel, events, supplementaryActions)
}
