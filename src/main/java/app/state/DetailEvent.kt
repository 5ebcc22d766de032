/*
 * Five event cases, and only ShowError and ShowLockAlert carry data.
 */
package app.state

import com.jalverex.fever.data.plan.domain.model.plan.Plan

internal sealed class DetailEvent {
    object Loading : DetailEvent()
    /**
     * The message defaults to null, so ShowError() can be built without any text.
     */
    data class ShowError(val message: String? = null) : DetailEvent()
    object Idle : DetailEvent()
    object Refresh : DetailEvent()
    data class ShowLockAlert(val plan: Plan) : DetailEvent()
}
