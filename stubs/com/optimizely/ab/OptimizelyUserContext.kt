// Stand-in for Optimizely's com.optimizely.ab.OptimizelyUserContext. It sends nothing: it keeps
// each conversion event it is given.
package com.optimizely.ab

class OptimizelyUserContext(val userId: String) {
    val trackedEvents: MutableList<Pair<String, Map<String, *>>> = mutableListOf()

    fun trackEvent(eventName: String, eventTags: Map<String, *>) {
        trackedEvents.add(eventName to eventTags)
    }
}
