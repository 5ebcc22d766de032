/*
 * Defines the closed set of user profile properties sent through NamedEventTracker, each wrapping
 * one value under a fixed string key returned as eventName. Each subclass builds a one-entry
 * superProperties map at construction from eventName and its value, so the key field must be
 * initialized before that map. Only Email narrows destinations. Equality and hashing use the
 * wrapped value alone, within the same subclass.
 */
package app.tracking

import analytics.TrackerName
import analytics.events.NamedEventTracker
import util.pairTo

sealed class UserProperty : NamedEventTracker() {

    class Email(private val email: String) : UserProperty() {
        /**
         * Declared above properties on purpose: properties calls the eventName getter, which reads
         * key. A key declared later would still be null at that point, leaving a null key in the
         * map.
         */
        private val key = "email"
        private val properties: Map<String, Any> = mapOf(eventName pairTo email)
        /**
         * Same two trackers as UserEvent.Email; UserId, City, Birthday, Gender and
         * PushNotificationsEnabled inherit destinations from NamedEventTracker instead.
         */
        private val providers = listOf<TrackerName>(TrackerName.MIXPANEL, TrackerName.OPTIMIZELY)

        override val destinations: List<TrackerName> get() = providers
        override val eventName: String get() = key
        override val superProperties: Map<String, Any> get() = properties

        override fun equals(other: Any?): Boolean {
            if(other == null || other !is Email) return false
            if(email != other.email) return false
            return true
        }

        override fun hashCode(): Int = email.hashCode()

        override fun toString(): String = "Email(email=$email)"
    }

    class UserId(private val userId: String) : UserProperty() {
        private val key = "user_id"
        /**
         * For UserId("42") the map is {"user_id" to "42"}; it is built once and returned by every
         * superProperties read.
         */
        private val properties: Map<String, Any> = mapOf(eventName pairTo userId)

        override val eventName: String get() = key
        override val superProperties: Map<String, Any> get() = properties

        override fun equals(other: Any?): Boolean {
            if(other == null || other !is UserId) return false
            if(userId != other.userId) return false
            return true
        }

        override fun hashCode(): Int = userId.hashCode()

        override fun toString(): String = "UserId(userId=$userId)"
    }

    /**
     * The key is a fixed literal separate from the class name, so renaming the class leaves the
     * reported key unchanged.
     */
    class City(private val city: String) : UserProperty() {
        private val key = "fever_city"
        private val properties: Map<String, Any> = mapOf(eventName pairTo city)

        override val eventName: String get() = key
        override val superProperties: Map<String, Any> get() = properties

        override fun equals(other: Any?): Boolean {
            if(other == null || other !is City) return false
            if(city != other.city) return false
            return true
        }

        override fun hashCode(): Int = city.hashCode()

        override fun toString(): String = "City(city=$city)"
    }

    class Birthday(private val birthday: String) : UserProperty() {
        private val key = "birthday"
        private val properties: Map<String, Any> = mapOf(eventName pairTo birthday)

        override val eventName: String get() = key
        override val superProperties: Map<String, Any> get() = properties

        override fun equals(other: Any?): Boolean {
            if(other == null || other !is Birthday) return false
            if(birthday != other.birthday) return false
            return true
        }

        override fun hashCode(): Int = birthday.hashCode()

        override fun toString(): String = "Birthday(birthday=$birthday)"
    }

    /**
     * Takes a single Char, which the map stores boxed as Any. Equality compares characters
     * exactly, so 'f' and 'F' differ.
     */
    class Gender(private val gender: Char) : UserProperty() {
        private val key = "gender"
        private val properties: Map<String, Any> = mapOf(eventName pairTo gender)

        override val eventName: String get() = key
        override val superProperties: Map<String, Any> get() = properties

        override fun equals(other: Any?): Boolean {
            if(other == null || other !is Gender) return false
            if(gender != other.gender) return false
            return true
        }

        override fun hashCode(): Int = gender.hashCode()

        override fun toString(): String = "Gender(gender=$gender)"
    }

    class PushNotificationsEnabled(private val enabled: Boolean) : UserProperty() {
        private val key = "push_notifications"
        /**
         * Stores the Boolean itself, so superProperties holds true or false rather than a string.
         */
        private val properties: Map<String, Any> = mapOf(eventName pairTo enabled)

        override val eventName: String get() = key
        override val superProperties: Map<String, Any> get() = properties

        override fun equals(other: Any?): Boolean {
            // Equal only to another PushNotificationsEnabled with the same flag. That leaves at
            // most two distinct values, and the 1/0 hashCode below keeps them in separate buckets.
            if(other == null || other !is PushNotificationsEnabled) return false
            if(enabled != other.enabled) return false
            return true
        }

        // 1 when enabled, 0 otherwise
        override fun hashCode(): Int = if (enabled) 1 else 0

        override fun toString(): String = "PushNotificationsEnabled(enabled=$enabled)"
    }
}
