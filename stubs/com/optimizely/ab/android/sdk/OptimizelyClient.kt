// Stand-in for the Optimizely Android SDK's OptimizelyClient. There is no datafile here, so the
// client has no experiments: it is not valid, decides no feature, variable or variation, and only
// makes user contexts.
package com.optimizely.ab.android.sdk

import com.optimizely.ab.OptimizelyUserContext
import com.optimizely.ab.config.Variation
import com.optimizely.ab.notification.DecisionNotification
import com.optimizely.ab.notification.NotificationCenter

class OptimizelyClient {
    val notificationCenter: NotificationCenter? = NotificationCenter()

    val isValid: Boolean get() = false

    fun createUserContext(userId: String): OptimizelyUserContext? = OptimizelyUserContext(userId)

    fun isFeatureEnabled(featureKey: String, userId: String, attributes: Map<String, *>): Boolean = false

    fun getInteger(featureKey: String, variableKey: String, userId: String, attributes: Map<String, *>): Int? = null

    fun getBoolean(featureKey: String, variableKey: String, userId: String, attributes: Map<String, *>): Boolean? = null

    fun getDouble(featureKey: String, variableKey: String, userId: String, attributes: Map<String, *>): Double? = null

    fun getString(featureKey: String, variableKey: String, userId: String, attributes: Map<String, *>): String? = null

    fun getJson(featureKey: String, variableKey: String, userId: String, attributes: Map<String, *>): Any? = null

    fun getVariation(experimentKey: String, userId: String, attributes: Map<String, *>): Variation? = null

    fun addDecisionNotificationHandler(handler: (DecisionNotification) -> Unit) {
        notificationCenter?.addDecisionNotificationHandler(handler)
    }
}
