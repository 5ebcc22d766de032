// Stand-in for the Mixpanel Android SDK's MixpanelAPI (com.mixpanel.android:mixpanel-android),
// under the member names the app calls. It sends nothing: it keeps the identity, super
// properties, tracked events and people profile it is given.
package com.mixpanel.android.mpmetrics

import android.app.Activity
import java.util.UUID

class MixpanelAPI(val token: String = "") {

    private var distinctId: String = UUID.randomUUID().toString()
    private var aliasId: String? = null
    val superProperties: MutableMap<String, Any?> = linkedMapOf()
    val trackedEvents: MutableList<Pair<String, Map<String, Any?>>> = mutableListOf()
    private val people = People()

    /** Alias: links [alias] to [original], or to the current distinct id when null. */
    fun k(alias: String?, original: String?) {
        aliasId = alias
        if (original != null) distinctId = original
    }

    /** Identify: the id that later events and profile updates belong to. */
    fun E(id: String?) {
        if (id != null) distinctId = id
    }

    /** The people profile. */
    fun A(): People = people

    /** The current distinct id. */
    fun x(): String = distinctId

    /** Flush: nothing is queued here, each event is kept as it is tracked. */
    fun s() {}

    /** Unregisters one super property. */
    fun Y(name: String) {
        superProperties.remove(name)
    }

    /** Registers super properties, replacing those of the same name. */
    fun P(properties: Map<String, Any?>) {
        superProperties.putAll(properties)
    }

    /** Registers super properties only where none of that name is set yet. */
    fun R(properties: Map<String, Any?>) {
        properties.forEach { (key, value) -> superProperties.putIfAbsent(key, value) }
    }

    /** Tracks an event with its properties merged over the super properties. */
    fun X(eventName: String, properties: Map<String, Any?>) {
        trackedEvents.add(eventName to (superProperties + properties))
    }

    /** Reset: a new anonymous identity and no alias. */
    fun n() {
        distinctId = UUID.randomUUID().toString()
        aliasId = null
        people.profile.clear()
    }

    /** Clears every super property. */
    fun S() {
        superProperties.clear()
    }

    class People {
        var identifiedAs: String? = null
            private set
        val profile: MutableMap<String, Any?> = linkedMapOf()

        /** Identify the profile. */
        fun n(distinctId: String?) {
            identifiedAs = distinctId
        }

        /** Called for a returning user; the stand-in has no pending state to drop. */
        fun p() {}

        /** Shows an in-app message in [activity] when one is pending; there is none here. */
        fun k(activity: Activity?) {}

        /** Sets profile properties, replacing those of the same name. */
        fun m(properties: Map<String, Any?>) {
            profile.putAll(properties)
        }

        /** Sets profile properties only where none of that name is set yet. */
        fun b(properties: Map<String, Any?>) {
            properties.forEach { (key, value) -> profile.putIfAbsent(key, value) }
        }

        /** Sets one profile property. */
        fun l(key: String, value: Any?) {
            profile[key] = value
        }

        /** Adds [by] to a numeric profile property. */
        fun o(key: String, by: Double) {
            profile[key] = ((profile[key] as? Number)?.toDouble() ?: 0.0) + by
        }
    }
}
