package visibility

import trackingapi.VisibilityTrackingContract

/** App-wide state of the visibility tracking: the user whose views are tracked. */
class VisibilityTracking : VisibilityTrackingContract {
    @Volatile
    var userId: String? = null
        private set

    fun setUserId(userId: String) {
        this.userId = userId
    }
}
