/*
 * Defines the closed set of user-profile analytics events. Each event wraps one string value and
 * exposes it to the analytics layer through payload and superProperties, and some also through
 * destinations and isEnabled. Every subclass builds its map once at construction, keyed by the
 * name of its AnalyticsEvent constant, and its getters return that same map on each read.
 * Equality, hashing and toString depend only on the subclass and its wrapped string, so two
 * instances with the same value can stand in for each other in sets and maps.
 */
package app.tracking

import analytics.TrackerName
import analytics.events.ToggleableEvent
import analytics4.AnalyticsEvent
import util.pairTo

/**
 * Being sealed, every subtype is one of the nested classes here, so a when over a UserEvent can be
 * exhaustive without an else branch. Adding a subclass makes such whens fail to compile until they
 * handle it.
 */
sealed class UserEvent : ToggleableEvent() {

    class NewUser(private val userId: String) : UserEvent() {
        /**
         * Must stay declared above properties: property initializers run top to bottom, and
         * properties reads type.name, which would hit an uninitialized type if the two lines were
         * swapped.
         */
        private val type = AnalyticsEvent.NEW_USER
        /**
         * For NewUser("u1") this holds one entry, AnalyticsEvent.NEW_USER.name mapped to "u1"; the
         * map is built once and superProperties returns it unchanged.
         */
        private val properties: Map<String, Any> = mapOf(type.name pairTo userId)
        override val payload: AnalyticsEvent
            get() = type
        override val superProperties: Map<String, Any>
            get() = properties

        override fun equals(other: Any?): Boolean {
            // Only another NewUser can match, so an ExistingUser carrying the same id is unequal.
            // hashCode below uses the same single field, which keeps equal instances in the same
            // hash bucket.
            if(other == null || other !is NewUser) return false
            if(userId != other.userId) return false
            return true
        }

        override fun hashCode(): Int = userId.hashCode()

        override fun toString(): String = "NewUser(userId=$userId)"
    }

    /**
     * Same layout as NewUser with a different payload constant, and its equals rejects NewUser
     * instances even when the userId matches.
     */
    class ExistingUser(private val userId: String) : UserEvent() {
        private val type = AnalyticsEvent.EXISTING_USER
        private val properties: Map<String, Any> = mapOf(type.name pairTo userId)
        override val payload: AnalyticsEvent
            get() = type
        override val superProperties: Map<String, Any>
            get() = properties

        override fun equals(other: Any?): Boolean {
            if(other == null || other !is ExistingUser) return false
            if(userId != other.userId) return false
            return true
        }

        override fun hashCode(): Int = userId.hashCode()

        override fun toString(): String = "ExistingUser(userId=$userId)"
    }

    class UserFirstName(private val firstName: String) : UserEvent() {
        private val type = AnalyticsEvent.FIRST_NAME
        private val properties: Map<String, Any> = mapOf(type.name pairTo firstName)
        override val payload: AnalyticsEvent
            get() = type
        override val superProperties: Map<String, Any>
            get() = properties

        override fun equals(other: Any?): Boolean {
            if(other == null || other !is UserFirstName) return false
            if(firstName != other.firstName) return false
            return true
        }

        override fun hashCode(): Int = firstName.hashCode()

        override fun toString(): String = "UserFirstName(firstName=$firstName)"
    }

    class UserLastName(private val lastName: String) : UserEvent() {
        private val type = AnalyticsEvent.LAST_NAME
        private val properties: Map<String, Any> = mapOf(type.name pairTo lastName)
        override val payload: AnalyticsEvent
            get() = type
        override val superProperties: Map<String, Any>
            get() = properties

        override fun equals(other: Any?): Boolean {
            if(other == null || other !is UserLastName) return false
            if(lastName != other.lastName) return false
            return true
        }

        override fun hashCode(): Int = lastName.hashCode()

        override fun toString(): String = "UserLastName(lastName=$lastName)"
    }

    /**
     * Keeps the date exactly as the caller formatted it. No parsing or validation happens here, so
     * two spellings of one day are unequal events.
     */
    class UserJoined(private val date: String) : UserEvent() {
        private val type = AnalyticsEvent.DATE_JOINED
        private val properties: Map<String, Any> = mapOf(type.name pairTo date)
        override val payload: AnalyticsEvent
            get() = type
        override val superProperties: Map<String, Any>
            get() = properties

        /**
         * Starts false and nothing in this class assigns it, so isEnabled reports false for every
         * UserJoined.
         */
        private var flag = false

        /**
         * Replaces the isEnabled inherited from ToggleableEvent with this instance's flag;
         * subclasses without this override keep the parent's value.
         */
        override val isEnabled: Boolean
            get() = flag

        override fun equals(other: Any?): Boolean {
            if(other == null || other !is UserJoined) return false
            if(date != other.date) return false
            return true
        }

        override fun hashCode(): Int = date.hashCode()

        override fun toString(): String = "UserJoined(date=$date)"
    }

    class Email(private val email: String) : UserEvent() {
        private val type = AnalyticsEvent.EMAIL
        private val properties: Map<String, Any> = mapOf(type.name pairTo email)
        /**
         * Fixed for every Email instance as MIXPANEL then OPTIMIZELY; the list is created once per
         * instance and returned by destinations.
         */
        private val providers = listOf<TrackerName>(TrackerName.MIXPANEL, TrackerName.OPTIMIZELY)

        /**
         * Only Email and UpdateCity override destinations in this class; the other subclasses
         * inherit whatever ToggleableEvent supplies.
         */
        override val destinations: List<TrackerName>
            get() = providers
        override val payload: AnalyticsEvent
            get() = type
        override val superProperties: Map<String, Any>
            get() = properties

        override fun equals(other: Any?): Boolean {
            if(other == null || other !is Email) return false
            if(email != other.email) return false
            return true
        }

        override fun hashCode(): Int = email.hashCode()

        override fun toString(): String = "Email(email=$email)"
    }

    /**
     * Gender is a free-form String here, whereas UserProperty.Gender takes a Char, so the two are
     * built from differently typed input.
     */
    class UserGender(private val gender: String) : UserEvent() {
        private val type = AnalyticsEvent.GENDER
        private val properties: Map<String, Any> = mapOf(type.name pairTo gender)
        override val payload: AnalyticsEvent
            get() = type
        override val superProperties: Map<String, Any>
            get() = properties

        override fun equals(other: Any?): Boolean {
            if(other == null || other !is UserGender) return false
            if(gender != other.gender) return false
            return true
        }

        override fun hashCode(): Int = gender.hashCode()

        override fun toString(): String = "UserGender(gender=$gender)"
    }

    /**
     * The birthday string is stored and compared verbatim, the same way UserJoined and UserCreated
     * treat their dates.
     */
    class UserBirthday(private val birthday: String) : UserEvent() {
        private val type = AnalyticsEvent.BIRTHDAY
        private val properties: Map<String, Any> = mapOf(type.name pairTo birthday)
        override val payload: AnalyticsEvent
            get() = type
        override val superProperties: Map<String, Any>
            get() = properties

        override fun equals(other: Any?): Boolean {
            if(other == null || other !is UserBirthday) return false
            if(birthday != other.birthday) return false
            return true
        }

        override fun hashCode(): Int = birthday.hashCode()

        override fun toString(): String = "UserBirthday(birthday=$birthday)"
    }

    class UserLanguage(private val language: String) : UserEvent() {
        private val type = AnalyticsEvent.LANGUAGE
        private val properties: Map<String, Any> = mapOf(type.name pairTo language)
        override val payload: AnalyticsEvent
            get() = type
        override val superProperties: Map<String, Any>
            get() = properties

        override fun equals(other: Any?): Boolean {
            if(other == null || other !is UserLanguage) return false
            if(language != other.language) return false
            return true
        }

        override fun hashCode(): Int = language.hashCode()

        override fun toString(): String = "UserLanguage(language=$language)"
    }

    /**
     * Shares UserJoined's shape, including the false isEnabled, but is keyed by CREATED_DATE. A
     * UserJoined and a UserCreated with the same date are therefore unequal and produce maps with
     * different keys.
     */
    class UserCreated(private val date: String) : UserEvent() {
        private val type = AnalyticsEvent.CREATED_DATE
        private val properties: Map<String, Any> = mapOf(type.name pairTo date)
        override val payload: AnalyticsEvent
            get() = type
        override val superProperties: Map<String, Any>
            get() = properties

        private var flag = false

        override val isEnabled: Boolean
            get() = flag

        override fun equals(other: Any?): Boolean {
            if(other == null || other !is UserCreated) return false
            if(date != other.date) return false
            return true
        }

        override fun hashCode(): Int = date.hashCode()

        override fun toString(): String = "UserCreated(date=$date)"
    }

    class UserID(private val userId: String) : UserEvent() {
        private val type = AnalyticsEvent.USER_ID
        private val properties: Map<String, Any> = mapOf(type.name pairTo userId)
        override val payload: AnalyticsEvent
            get() = type
        override val superProperties: Map<String, Any>
            get() = properties

        /**
         * As in UserJoined, this stays false, so UserID events report isEnabled as false.
         */
        private var flag = false

        override val isEnabled: Boolean
            get() = flag

        override fun equals(other: Any?): Boolean {
            if(other == null || other !is UserID) return false
            if(userId != other.userId) return false
            return true
        }

        override fun hashCode(): Int = userId.hashCode()

        override fun toString(): String = "UserID(userId=$userId)"
    }

    /**
     * Combines both overrides seen above: the MIXPANEL and OPTIMIZELY destinations of Email and
     * the false isEnabled of UserJoined.
     */
    class UpdateCity(private val cityCode: String) : UserEvent() {
        private val type = AnalyticsEvent.UPDATE_CITY
        private val properties: Map<String, Any> = mapOf(type.name pairTo cityCode)
        private val providers = listOf(TrackerName.MIXPANEL, TrackerName.OPTIMIZELY)
        override val payload: AnalyticsEvent
            get() = type

        override val destinations: List<TrackerName>
            get() = providers
        override val superProperties: Map<String, Any>
            get() = properties

        private var flag = false

        override val isEnabled: Boolean
            get() = flag

        override fun equals(other: Any?): Boolean {
            if(other == null || other !is UpdateCity) return false
            if(cityCode != other.cityCode) return false
            return true
        }

        /**
         * Hashes the raw cityCode string, so UpdateCity("A") and UserProperty.City("A") share a
         * hash code. They are still never equal, because equals checks for the UpdateCity type
         * first.
         */
        override fun hashCode(): Int = cityCode.hashCode()

        override fun toString(): String = "UpdateCity(cityCode=$cityCode)"
    }
}
