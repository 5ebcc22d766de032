package experiment2

import com.optimizely.ab.notification.DecisionNotification as ExperimentEventInfo
import com.optimizely.ab.notification.NotificationCenter as EventKind

// Falls back to the nested source info when the key is missing at the top level.
val ExperimentEventInfo.experimentKey: String? get() = this.attributes["experimentKey"] as? String ?: this.sourceInfo["experimentKey"] as? String

/**
 * Has no sourceInfo fallback, unlike experimentKey and variationKey.
 */
val ExperimentEventInfo.featureKey: String? get() = this.attributes["featureKey"] as? String

/**
 * Matches either the event type or the "source" attribute, so events tagged either way count as AB
 * tests.
 */
val ExperimentEventInfo.isAbTest: Boolean
    get() = type == EventKind.Type.AB_TEST.toString() || attributes["source"] as? String == EventKind.Type.AB_TEST.toString()

val ExperimentEventInfo.isFeatureTest: Boolean
    get() = type == EventKind.Type.FEATURE_TEST.toString() ||
            attributes["source"] as? String == EventKind.Type.FEATURE_TEST.toString()

/**
 * Unlike the other checks, only the event type is consulted, not the "source" attribute.
 */
val ExperimentEventInfo.isFeature: Boolean
    get() = type == EventKind.Type.FEATURE.toString()

val ExperimentEventInfo.isFeatureVariable: Boolean
    get() = type == EventKind.Type.FEATURE_VARIABLE.toString() || attributes["source"] as? String == EventKind.Type.FEATURE_VARIABLE.toString()

/**
 * Yields an empty map when "sourceInfo" is absent or not a map, so the key fallbacks return null
 * instead of failing.
 */
val ExperimentEventInfo.sourceInfo: Map<String, String> get() = this.attributes["sourceInfo"] as? Map<String, String> ?: emptyMap()

// Falls back to the nested source info when the key is missing at the top level.
val ExperimentEventInfo.variationKey: String? get() = this.attributes["variationKey"] as? String ?: this.sourceInfo["variationKey"] as? String
