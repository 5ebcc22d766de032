/*
 * Wraps a PrefsStore, by default the one Koin's global context resolves under NamedTagL, with
 * typed properties and setters, most of which read or write a single key and apply a default on
 * read. Some writes fan out: setting currentCity also writes the city id, coordinates, radius and
 * loyalty type, and saveUser and changeActiveCity persist the user and then notify the app
 * component's user observer. The session getter builds a Session from several stored keys and
 * yields null when a required one is missing. resetAndRestorePreferences clears the whole store
 * and then writes back a fixed set of values. Many setters are @Synchronized on this instance.
 */
package session

import com.jalverex.fever.data.city.domain.City
import com.jalverex.fever.data.city.domain.LoyaltyType
import com.jalverex.fever.home.foryou.ui.view.ToolTipView
import com.jalverex.fever.login.model.User
import com.jalverex.fever.loyalty.model.LoyaltyInfo
import com.squareup.moshi.Types
import app.login.model.SocialLoginType as AuthProvider
import app.login.model.SocialUser as Session
import component.AppComponent
import login.LoginType
import org.koin.core.context.GlobalContext
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import app.tags.NamedTagL

/**
 * Class to handle the data kept in the app preferences.
 */
class SessionPreferences(feverPreferences: PrefsStore = GlobalContext.get().get<PrefsStore>(NamedTagL)) {

    private val preferences = feverPreferences

    /**
     * Reads -1 when no time has been stored.
     */
    var timeForNextTooltip: Long
        get() = preferences.getLong(PrefKey.TIME_FOR_NEXT_TOOLTIP, -1)
        /**
         * The JVM name is needed because the class also declares setTimeForNextTooltip(Long),
         * which would otherwise clash with the generated setter's signature; both write the same
         * key.
         */
        @JvmName("putTimeForNextTooltip")
        set(time) = preferences.putLong(PrefKey.TIME_FOR_NEXT_TOOLTIP, time)

    /**
     * Reads 0 when unset, and is one of the values carried across resetAndRestorePreferences.
     */
    var userRatingLaunchCount: Int
        get() = preferences.getInt(PrefKey.USER_RATING_LAUNCH_COUNT, 0)
        set(launchCount) {
            preferences.putInt(PrefKey.USER_RATING_LAUNCH_COUNT, launchCount)
        }

    var hasUserRating: Boolean
        get() = preferences.getBoolean(PrefKey.HAS_USER_RATING, false)
        set(value) {
            preferences.putBoolean(PrefKey.HAS_USER_RATING, value)
        }

    /**
     * Reads -1 when no version code has been stored.
     */
    var userVersionCode: Int
        get() = preferences.getInt(PrefKey.USER_VERSION_CODE, -1)
        set(value) {
            preferences.putInt(PrefKey.USER_VERSION_CODE, value)
        }

    /**
     * Defaults to true, so location requests count as allowed until false is written.
     */
    var isAllowLocationRequest: Boolean
        get() = preferences.getBoolean(PrefKey.ALLOW_LOCATION_REQUEST, true)
        @Synchronized
        set(allowLocationRequest) {
            preferences.putBoolean(PrefKey.ALLOW_LOCATION_REQUEST, allowLocationRequest)
        }

    /**
     * Defaults to true until false is written.
     */
    var isFirstImpression: Boolean
        get() = preferences.getBoolean(PrefKey.IS_FIRST_IMPRESSION, true)
        @Synchronized
        set(isFirstImpression) {
            preferences.putBoolean(PrefKey.IS_FIRST_IMPRESSION, isFirstImpression)
        }

    /**
     * Defaults to true, and is carried across resetAndRestorePreferences, so clearing the session
     * does not make the app look freshly launched.
     */
    var isFirstLaunch: Boolean
        get() = preferences.getBoolean(PrefKey.IS_FIRST_LAUNCH, true)
        @Synchronized
        set(isFirstLaunch) {
            preferences.putBoolean(PrefKey.IS_FIRST_LAUNCH, isFirstLaunch)
        }

    /**
     * Defaults to false.
     */
    var isNewUser: Boolean
        get() = preferences.getBoolean(PrefKey.IS_NEW_USER, false)
        set(value) {
            preferences.putBoolean(PrefKey.IS_NEW_USER, value)
        }

    /**
     * Defaults to true, and is carried across resetAndRestorePreferences.
     */
    var couldShowShortcuts: Boolean
        get() = preferences.getBoolean(PrefKey.COULD_SHOW_SHORTCUTS, true)
        set(value) {
            preferences.putBoolean(PrefKey.COULD_SHOW_SHORTCUTS, value)
        }

    /**
     * Stored as a serialized City object under the key's id. Reads null when nothing is stored.
     */
    var currentCity: City?
        get() = preferences.get<City>(PrefKey.CURRENT_CITY_KEY.id, null, City::class.java)
        @Synchronized
        set(city) {
            // The object is written first, including null. When null is passed, the let block is
            // skipped and the separate id, coordinate, radius and loyalty keys keep their previous
            // values.
            preferences.put(PrefKey.CURRENT_CITY_KEY.id, city, City::class.java)

            city?.let {
                // These nested setters are @Synchronized on the same instance as this setter. JVM
                // monitors are reentrant, so calling them while the lock is held does not block.
                currentCityId = it.code
                setCurrentCityLatitude(it.latitude)
                setCurrentCityLongitude(it.longitude)
                setCurrentCityRadius(it.radius)
                // Stored as the enum name, or null when the city has no loyalty type.
                setCurrentCityLoyaltyType(it.loyaltyType)
            }
        }

    var currentCityId: String?
        get() = preferences.getString(PrefKey.CURRENT_CITY_ID_KEY)
        @Synchronized
        set(value) {
            preferences.putString(PrefKey.CURRENT_CITY_ID_KEY, value)
        }

    /**
     * Stored as a serialized User object. Reads null when absent. Required by session and by
     * changeActiveCity.
     */
    var currentUser: User?
        get() = preferences.get<User>(PrefKey.CURRENT_USER_KEY.id, null, User::class.java)
        @Synchronized
        set(user) {
            preferences.put(PrefKey.CURRENT_USER_KEY.id, user, User::class.java)
        }

    /**
     * Kept under its own key. saveUser fills it from user.id.
     */
    var currentUserId: String?
        get() = preferences.getString(PrefKey.CURRENT_USER_ID_KEY)
        @Synchronized
        set(userId) {
            preferences.putString(PrefKey.CURRENT_USER_ID_KEY, userId)
        }

    /**
     * Has no default, so it reads null when unset. It is carried across
     * resetAndRestorePreferences.
     */
    var currentDisabledFeatures: Set<String>?
        get() = preferences.getStringSet(PrefKey.CURRENT_DISABLED_FEATURES_KEY)
        set(currentDisabledFeatures) {
            preferences.putStringSet(PrefKey.CURRENT_DISABLED_FEATURES_KEY, currentDisabledFeatures)
        }

    /**
     * Write-only here. resetAndRestorePreferences always sets it to true after clearing.
     */
    fun setSessionSetFromBrowser(value: Boolean) {
        preferences.putBoolean(PrefKey.IS_SESSION_SET_FROM_BROWSER, value)
    }

    @Synchronized
    fun setCurrentCityLatitude(value: Float) {
        preferences.putFloat(PrefKey.CURRENT_CITY_LATITUDE, value)
    }

    @Synchronized
    fun setCurrentCityLongitude(value: Float) {
        preferences.putFloat(PrefKey.CURRENT_CITY_LONGITUDE, value)
    }

    @Synchronized
    fun setCurrentCityRadius(value: Int) {
        preferences.putInt(PrefKey.CURRENT_CITY_RADIUS, value)
    }

    @Synchronized
    fun setCurrentCityLoyaltyType(value: LoyaltyType?) {
        // A null loyalty type writes a null string rather than removing a name.
        preferences.putString(PrefKey.CURRENT_CITY_LOYALTY_TYPE, value?.name)
    }

    fun setCurrentUrlCampaign(currentUrlCampaign: String?) {
        preferences.putString(PrefKey.CURRENT_URL_CAMPAIGN, currentUrlCampaign)
    }

    /**
     * Returns the raw stored string. session parses it with LoginType.fromValue.
     */
    fun getLoginType(): String? {
        return preferences.getString(PrefKey.LOGIN_TYPE_KEY)
    }

    var referral: String?
        get() = preferences.getString(PrefKey.REFERRAL_KEY)
        set(referral) {
            preferences.putString(PrefKey.REFERRAL_KEY, referral)
        }

    fun getLoyaltyInfo(): LoyaltyInfo? {
        // Deserialized as LoyaltyInfo. Reads null when absent.
        return preferences.get(PrefKey.LOYALTY_INFO_KEY.id, null, LoyaltyInfo::class.java)
    }

    fun setLoyaltyInfo(loyaltyInfo: LoyaltyInfo?) {
        preferences.put(PrefKey.LOYALTY_INFO_KEY.id, loyaltyInfo, LoyaltyInfo::class.java)
    }

    /**
     * Reads 0 when unset.
     */
    var referralVoucherDialogCount: Int
        get() = preferences.getInt(PrefKey.REFERRAL_VOUCHER_DIALOG_COUNT, 0)
        @Synchronized
        set(value) {
            preferences.putInt(PrefKey.REFERRAL_VOUCHER_DIALOG_COUNT, value)
        }

    fun getPlanImpressionListCalendar(): List<String> {
        // Builds a Moshi List<String> type, because the store needs the element type to
        // deserialize a generic list.
        val type = Types.newParameterizedType(MutableList::class.java, String::class.java)
        // A missing list becomes an empty list, so callers never see null.
        return preferences.getList(PrefKey.PLAN_IMPRESSION_LIST_CALENDAR.id, null, type) ?: emptyList()
    }

    var isReferralVoucherDialogCtaClicked: Boolean
        get() = preferences.getBoolean(PrefKey.IS_REFERRAL_VOUCHER_DIALOG_CTA_CLICKED, false)
        @Synchronized
        set(value) {
            preferences.putBoolean(PrefKey.IS_REFERRAL_VOUCHER_DIALOG_CTA_CLICKED, value)
        }

    /**
     * Uses the same List<String> type and empty-list fallback as getPlanImpressionListCalendar,
     * under a different key.
     */
    val planImpressionListMap: List<String>
        get() {
            val type = Types.newParameterizedType(MutableList::class.java, String::class.java)
            return preferences.getList(PrefKey.PLAN_IMPRESSION_LIST_MAP.id, null, type) ?: emptyList()
        }

    var referralVoucherDialogDate: String
        get() = preferences.getString(PrefKey.REFERRAL_VOUCHER_DIALOG_DATE) ?: ""
        @Synchronized
        set(value) {
            preferences.putString(PrefKey.REFERRAL_VOUCHER_DIALOG_DATE, value)
        }

    /**
     * Reads 0 when unset.
     */
    var referralVoucherViewCount: Int
        get() = preferences.getInt(PrefKey.REFERRAL_VOUCHER_VIEW_COUNT, 0)
        @Synchronized
        set(value) {
            preferences.putInt(PrefKey.REFERRAL_VOUCHER_VIEW_COUNT, value)
        }

    /**
     * Defaults to true until false is written.
     */
    var isLoyaltyShouldShowOnboarding: Boolean
        get() = preferences.getBoolean(PrefKey.LOYALTY_SHOULD_SHOW_ONBOARDING, true)
        @Synchronized
        set(value) {
            preferences.putBoolean(PrefKey.LOYALTY_SHOULD_SHOW_ONBOARDING, value)
        }

    /**
     * Defaults to true, and is carried across resetAndRestorePreferences.
     */
    var isShowWelcomeSocial: Boolean
        get() = preferences.getBoolean(PrefKey.SHOW_WELCOME_SOCIAL_KEY, true)
        @Synchronized
        set(shouldShow) {
            preferences.putBoolean(PrefKey.SHOW_WELCOME_SOCIAL_KEY, shouldShow)
        }

    /**
     * Optional in session: a null value still produces a Session.
     */
    val socialAccessToken: String?
        get() = preferences.getString(PrefKey.SOCIAL_ACCESS_TOKEN)

    val session: Session?
        get() {
            val user = currentUser
            val socialUserId = socialUserId
            // Tokens are read directly from their keys; this class exposes no setter for them.
            val accessToken = preferences.getString(PrefKey.ACCESS_TOKEN_KEY)
            val refreshToken = preferences.getString(PrefKey.REFRESH_TOKEN_KEY)
            val socialAccessToken = socialAccessToken
            val loginType = getLoginType()
            // The login type string is mapped to a LoginType. A missing or unmatched string gives
            // null, which makes the whole session null below.
            val socialNetwork = loginType?.let { LoginType.fromValue(it) }

            // All five values must be present. For example, stored tokens and a user with no login
            // type give null. Only socialAccessToken may be absent.
            if (user == null || socialNetwork == null || accessToken == null || refreshToken == null || socialUserId == null) {
                return null
            }
            // The parsed LoginType is converted to the provider type before it is passed to the
            // Session constructor.
            return Session(
                socialUserId, AuthProvider.fromLoginType(socialNetwork),
                accessToken, refreshToken, socialAccessToken, user
            )
        }

    fun setBirthday(birthday: String?) {
        preferences.putString(PrefKey.USER_BIRTHDAY, birthday)
    }

    val socialUserId: String?
        get() = preferences.getString(PrefKey.SOCIAL_USER_ID_KEY)

    fun setGender(gender: String?) {
        preferences.putString(PrefKey.USER_GENDER, gender)
    }

    /**
     * Uses the same List<String> type and empty-list fallback as the other impression lists.
     */
    val storiesImpressionsFeed: List<String>
        get() {
            val type = Types.newParameterizedType(MutableList::class.java, String::class.java)
            return preferences.getList(PrefKey.STORIES_IMPRESSIONS_FEED.id, null, type) ?: emptyList()
        }

    @Synchronized
    fun setHasClosedLoyaltyPointsTooltip(enabled: Boolean) {
        preferences.putBoolean(PrefKey.HAS_CLOSED_LOYALTY_POINTS_TOOLTIP, enabled)
    }

    /**
     * Reads false until setHasClosedLoyaltyPointsTooltip writes true.
     */
    fun hasClosedLoyaltyPointsTooltip(): Boolean {
        return preferences.getBoolean(PrefKey.HAS_CLOSED_LOYALTY_POINTS_TOOLTIP, false)
    }

    fun setSearchCategoryRandomImages(randomImages: String?) {
        preferences.putString(PrefKey.SEARCH_CATEGORY_RANDOM_IMAGES, randomImages)
    }

    @Synchronized
    fun setLoginType(socialNetworkLogged: String?) {
        preferences.putString(PrefKey.LOGIN_TYPE_KEY, socialNetworkLogged)
    }

    /**
     * Requires a stored user: currentUser!! throws NullPointerException when none is saved.
     */
    fun changeActiveCity(city: City) {
        // Assigning currentCity also writes the derived city id, coordinates, radius and loyalty
        // keys.
        currentCity = city
        val user = currentUser!!
        user.activeCity = city
        // Writes the changed user back, so the stored user's activeCity matches the new current
        // city before observers are told.
        currentUser = user
        AppComponent.getComponent().userObserver().onUserChanged(user)
        // Clears the stored search category images after every city change.
        setSearchCategoryRandomImages(null)
    }

    /**
     * Save the current user and do the necessary steps.
     *
     * @param user User to save.
     */
    fun saveUser(user: User) {
        // Stores the user object and its id under separate keys.
        currentUser = user
        currentUserId = user.id

        // Only a user with an active city replaces currentCity. Otherwise the previously stored
        // city and its derived keys stay as they were.
        if (user.activeCity != null) {
            currentCity = user.activeCity
        }

        // Observers are notified after the writes, so they can read the new values back from this
        // class.
        AppComponent.getComponent().userObserver().onUserChanged(user)
    }

    fun resetAndRestorePreferences() {
        // Values are snapshotted before clear() because every getter reads from the store and
        // would return defaults afterwards.
        val isFirstLaunch = isFirstLaunch
        val userRatingLaunchCount = userRatingLaunchCount
        val hasUserRating = hasUserRating
        val isDebugManualExperiments = isDebugManualExperiments
        val debugEndpoint = debugEndpoint
        val disabledFeatures = currentDisabledFeatures
        val couldShowShortcuts = couldShowShortcuts
        val hasVotedInEventPoll = hasVotedInEventPoll
        val shouldShowWelcomeSocial = isShowWelcomeSocial
        // Removes every key. Anything not snapshotted above is gone afterwards, including the
        // user, tokens, city, installation id and experiment variations.
        preferences.clear()
        this.isFirstLaunch = isFirstLaunch
        // Written unconditionally as true rather than restored from a snapshot.
        setSessionSetFromBrowser(true)
        this.userRatingLaunchCount = userRatingLaunchCount
        this.hasUserRating = hasUserRating
        currentDisabledFeatures = disabledFeatures
        setDebugManualExperiments(isDebugManualExperiments)
        this.debugEndpoint = debugEndpoint
        this.couldShowShortcuts = couldShowShortcuts
        setHasVotedInEventPoll(hasVotedInEventPoll)
        isShowWelcomeSocial = shouldShowWelcomeSocial
    }

    /**
     * Saves whether the user has voted in the event poll.
     */
    @Synchronized
    fun setHasVotedInEventPoll(hasVoted: Boolean) {
        // Carried across resetAndRestorePreferences.
        preferences.putBoolean(PrefKey.EVENT_POLL_VOTE_KEY, hasVoted)
    }

    /**
     * Whether the user has voted in the event poll.
     *
     * @return [Boolean] true if the user has voted and false otherwise
     */
    val hasVotedInEventPoll: Boolean
        get() = preferences.getBoolean(PrefKey.EVENT_POLL_VOTE_KEY, false)

    /**
     * Defaults to false. Written through setDebugManualExperiments and carried across
     * resetAndRestorePreferences.
     */
    val isDebugManualExperiments: Boolean
        get() = preferences.getBoolean(PrefKey.DEBUG_MANUAL_EXPERIMENTS, false)

    fun getExperimentVariation(experimentKey: String): String? {
        // The caller's experiment key is used as the raw preference key, sharing one namespace
        // with the PrefKey entries. Because it is not snapshotted, resetAndRestorePreferences
        // clears it.
        return preferences.getString(experimentKey)
    }

    fun setExperimentVariation(experimentKey: String, variation: String) {
        preferences.putString(experimentKey, variation)
    }

    var debugEndpoint: String
        get() {
            // Falls back to this URL when no endpoint is stored. Because the getter never returns
            // null, the endpoint snapshotted during a reset is always a non-null string.
            return preferences.getString(PrefKey.DEBUG_ENDPOINT) ?: "https://api.example/"
        }
        set(endpoint) {
            preferences.putString(PrefKey.DEBUG_ENDPOINT, endpoint)
        }

    fun setDebugManualExperiments(enabled: Boolean) {
        preferences.putBoolean(PrefKey.DEBUG_MANUAL_EXPERIMENTS, enabled)
    }

    /**
     * Reads null when unset. Not restored by resetAndRestorePreferences.
     */
    val installationId: String?
        get() = preferences.getString(PrefKey.INSTALLATION_ID)

    @Synchronized
    fun setInstallationId(installationId: String?) {
        preferences.putString(PrefKey.INSTALLATION_ID, installationId)
    }

    val selfExchangedPlanIds: Set<String>
        get() = preferences.getStringSet(PrefKey.SELF_EXCHANGED_PLANS_IDS_KEY) ?: emptySet()

    fun addSelfExchangedPlan(planId: String) {
        // The stored set is copied into a mutable set, changed, and then written back whole.
        // Adding an id that is already present leaves the set unchanged but still rewrites it.
        val newList = selfExchangedPlanIds.toMutableSet()
        newList.add(planId)
        saveSelfExchangedPlanIds(newList)
    }

    fun removeSelfExchangedPlan(planId: String) {
        // Removing an id that is absent is a no-op, but the set is still rewritten.
        val newList = selfExchangedPlanIds.toMutableSet()
        newList.remove(planId)
        saveSelfExchangedPlanIds(newList)
    }

    @Synchronized
    private fun saveSelfExchangedPlanIds(selfExchangedPlanIds: Set<String>) {
        preferences.putStringSet(PrefKey.SELF_EXCHANGED_PLANS_IDS_KEY, selfExchangedPlanIds)
    }

    /**
     * Re-reads the whole stored set on every call.
     */
    fun isSelfExchangedPlan(planId: String): Boolean {
        return selfExchangedPlanIds.contains(planId)
    }

    fun setTimeForNextTooltip(time: Long) {
        // Writes the same key as the timeForNextTooltip property setter.
        preferences.putLong(PrefKey.TIME_FOR_NEXT_TOOLTIP, time)
    }

    fun isToolTipDismissed(toolTipType: ToolTipView.ToolTipType): Boolean {
        // Each tooltip type uses its own key as the preference key, so dismissals are tracked per
        // type and default to false.
        return preferences.getBoolean(toolTipType.key, false)
    }

    fun setToolTipDismissed(toolTipType: ToolTipView.ToolTipType, dismissed: Boolean) {
        preferences.putBoolean(toolTipType.key, dismissed)
    }

    fun setHideAppRatingForThisSession(hideAppRating: Boolean) {
        // Stored in the preferences like other flags. Because it is not snapshotted,
        // resetAndRestorePreferences clears it.
        preferences.putBoolean(PrefKey.HIDE_APP_RATING_FOR_THIS_SESSION, hideAppRating)
    }
}
