package experiment2

import app.optimizely.OptimizelyClient
import app.optimizely.DecisionNotification

/** Adds a listener for Optimizely decisions; each decision id is handled only once. */
fun OptimizelyClient.addNotificationListener(
    block: (decisionNotification: DecisionNotification, flagged: Boolean, served: Boolean, concluded: Boolean) -> Unit
) {
    // The seen-id set belongs to this one registration, so separate listeners de-duplicate
    // independently.
    val holder = SeenIds()

    addDecisionNotificationHandler { notification ->

        val id = notification.getId() ?: return@addDecisionNotificationHandler

        if (holder.contains(id)) {
            return@addDecisionNotificationHandler
        } else {
            holder.add(id)
        }

        // A served decision is never reported as flagged or concluded, which makes served take
        // precedence over the other two states.
        val served = notification.isSent() || notification.isNew()
        val flagged = notification.isFlagged() && !served
        val concluded = notification.isFinal() && !served
        block(notification, flagged, served, concluded)
    }
}

/** Adds a listener for served Optimizely decisions, passing their feature and variation keys. */
fun OptimizelyClient.addFeatureNotificationListener(
    block: (
        decisionNotification: DecisionNotification,
        featureKey: String,
        variationKey: String
    ) -> Unit
) {
    // Only served decisions reach the block. Decisions missing a feature key or a variation key
    // are dropped silently.
    addNotificationListener { decisionNotification, _, served, _ ->
        if (!served) return@addNotificationListener
        val featureKey = decisionNotification.getFeatureKey() ?: return@addNotificationListener
        val variationKey = decisionNotification.getVariationKey() ?: return@addNotificationListener
        block(decisionNotification, featureKey, variationKey)
    }
}
