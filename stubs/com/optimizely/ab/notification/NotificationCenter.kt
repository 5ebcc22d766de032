// Stand-in for Optimizely's com.optimizely.ab.notification.NotificationCenter: keeps the decision
// handlers it is given. With no datafile here, the client makes no decisions to send them.
package com.optimizely.ab.notification

class NotificationCenter {
    private val decisionHandlers = mutableListOf<(DecisionNotification) -> Unit>()

    fun addDecisionNotificationHandler(handler: (DecisionNotification) -> Unit) {
        decisionHandlers.add(handler)
    }

    fun clearAllNotificationListeners() {
        decisionHandlers.clear()
    }

    /** The decision kinds; each reads as its key in a notification's type or source. */
    enum class Type(private val key: String) {
        AB_TEST("ab-test"), FEATURE("feature"), FEATURE_TEST("feature-test"), FEATURE_VARIABLE("feature-variable");

        override fun toString(): String = key
    }
}
