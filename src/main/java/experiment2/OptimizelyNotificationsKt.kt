/*
 * Wraps Optimizely decision notifications. The first decision seen for each feature key is classed
 * as served, flagged or concluded, and a narrower listener passes on only served decisions that
 * carry both a feature key and a variation key.
 */
package experiment2

import com.optimizely.ab.android.sdk.OptimizelyClient
import com.optimizely.ab.notification.DecisionNotification

/** Adds a listener for Optimizely decisions; each decision id is handled only once. */
fun OptimizelyClient.addNotificationListener(
    block: (decisionNotification: DecisionNotification, flagged: Boolean, served: Boolean, concluded: Boolean) -> Unit
) {
    // A new registry is created on each call, so deduplication by feature key applies per
    // listener. Decisions with no feature key are dropped.
    val holder = FeatureKeyRegistry()

    addDecisionNotificationHandler { notification ->

        val id = notification.featureKey ?: return@addDecisionNotificationHandler

        if (holder.hasFeatureKey(id)) {
            return@addDecisionNotificationHandler
        } else {
            holder.addFeatureKey(id)
        }

        // Served takes priority: an A/B or feature-test decision is never also flagged or
        // concluded.
        val served = notification.isAbTest || notification.isFeatureTest
        val flagged = notification.isFeature && !served
        val concluded = notification.isFeatureVariable && !served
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
    addNotificationListener { decisionNotification, _, served, _ ->
        if (!served) return@addNotificationListener
        val featureKey = decisionNotification.featureKey ?: return@addNotificationListener
        // A served decision with no variation key is dropped, and because its feature key is
        // already registered, later decisions for that key are skipped too.
        val variationKey = decisionNotification.variationKey ?: return@addNotificationListener
        block(decisionNotification, featureKey, variationKey)
    }
}
