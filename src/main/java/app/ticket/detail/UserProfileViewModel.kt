/*
 * Backs a profile screen by turning the fetched social user into a city label and a header state,
 * deciding whether a loyalty section shows, and mapping taps to navigation events after logging an
 * analytics action. A fetched user lands in userInfo, and a mediator source re-emits it onto
 * userChannel. A coroutine there merges it with the latest phone verification state and writes the
 * header under a lock on userMainInfoState. Construction attaches the observers, starts the
 * loyalty load and tracks the profile view, but the user arrives only after refreshUser or
 * fetchUser runs.
 */
package app.ticket.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import analytics.SourceName
import app.network.result.Result
import app.network.result.getOrNull
import app.remote.api.LoyaltyApi2
import app.remote.api.SocialApi
import app.exchange.FeatureFlag
import app.phone.PhoneNumber
import app.support.listOfNotBlank
import app.tracking.events.AnalyticsEvent
import com.jalverex.fever.data.city.domain.LoyaltyType
import experiment.ExperimentManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference
import component.AppComponent
import app.login.model.SocialUser as UserInfo
import phoneverification.PhoneVerificationStateProvider
import com.jalverex.webview.utils.Event as Resource
import org.koin.core.context.GlobalContext
import support.help.HelpInfo

/**
 * Each dependency defaults to a lookup in Koin's GlobalContext or AppComponent, and any of them
 * can be passed explicitly instead.
 */
internal class UserProfileViewModel(
    private val trackingService: AnalyticsTracker = GlobalContext.get().get(),
    private val socialUserRepository: SocialApi = AppComponent.get().provideSocialUserRepository(),
    internal val loyaltyRepository: LoyaltyApi2 = AppComponent.get().provideLoyaltyRepository(),
    internal val experimentManager: ExperimentManager = GlobalContext.get().get(),
    internal val getPhoneNumberUseCase: PhoneVerificationStateProvider = GlobalContext.get().get()
) : ViewModel() {

    /**
     * Holds the last fetched user; both mediators and onHelpClicked read it.
     */
    private val userInfo = MutableLiveData<UserInfo>()
    internal val cityInfoMediatorLiveData = MediatorLiveData<CityInfoState>()
    /**
     * Its source observer forwards users to userChannel rather than setting this value;
     * updateUserMainInfo writes it.
     */
    internal val userMainInfoState = MediatorLiveData<UserMainInfoState>()
    private val navigationEventMutableLiveData = MutableLiveData<Resource<NavigationEvent>>()
    internal val loyaltyState = MutableLiveData<LoyaltyState>()
    /**
     * replay = 1 keeps the last user, so the collector gets it even if it subscribes after an
     * emit.
     */
    internal val userChannel = MutableSharedFlow<UserInfo>(replay = 1)

    /**
     * Each getter call builds a new distinctUntilChanged LiveData, and a MediatorLiveData only
     * observes its sources while it has an active observer, so nothing flows until the UI observes
     * these.
     */
    val cityInfoLiveData: LiveData<CityInfoState> get() = cityInfoMediatorLiveData.distinctUntilChanged()
    val navigationEventsLiveData: LiveData<Resource<NavigationEvent>> get() = navigationEventMutableLiveData
    val loyaltyStateLiveData: LiveData<LoyaltyState> get() = loyaltyState.distinctUntilChanged()
    val userMainInfoLiveData: LiveData<UserMainInfoState> get() = userMainInfoState.distinctUntilChanged()

    init {
        observeActiveCity()
        observeUserChannel()
        collectUserChannel()
        loadLoyaltyInfo()
        trackingService.trackAction(AnalyticsEvent.ProfileView)
    }

    private fun observeActiveCity() {
        cityInfoMediatorLiveData.addSource(userInfo, FunctionObserver { userInfoData ->
            (userInfoData.user.activeCity?.let {
                // Parts are joined with ", ", so a name, region abbreviation and country such as
                // "Austin", "TX", "United States" give "Austin, TX, United States".
                val city = listOfNotBlank(it.name, it.regionAbbreviation, it.countryName)
                    .joinToString(separator = ", ")
                CityInfoState.ShowCityInfoState(city)
            } ?: run {
                // A user without an active city hides the label.
                CityInfoState.Hidden
            }).apply {
                cityInfoMediatorLiveData.value = this
            }
        })
    }

    private fun observeUserChannel() {
        userMainInfoState.addSource(userInfo, FunctionObserver { userInfoData ->
            userChannel.tryEmit(userInfoData!!)
        })
    }

    /**
     * Must run on the main thread because it calls LiveData setValue; refreshUser satisfies this
     * through viewModelScope.
     */
    internal suspend fun fetchUser() {
        val userInfoResult = socialUserRepository.getSocialUser()
        // Success updates userInfo, which drives both the city label and the header, while Error
        // leaves the last user in place and emits ErrorOccurred.
        when (userInfoResult) {
            is Result.Success -> userInfo.value = userInfoResult.unwrap()
            is Result.Error -> {
                navigationEventMutableLiveData.value = Resource(NavigationEvent.ErrorOccurred)
            }
        }
    }

    private fun collectUserChannel() {

        // Latest user and phone number, combined into the header under the same lock
        val user = AtomicReference<UserInfo?>()
        // Both references start null, so the header waits for a user and renders without a phone
        // until a verification state arrives.
        val phoneNumber = AtomicReference<PhoneNumber?>()

        viewModelScope.launch {
            userChannel.collect { userInfoData ->
                synchronized(userMainInfoState) {
                    user.set(userInfoData)
                    updateUserMainInfo(userInfoData, phoneNumber.get())
                }
            }
        }
        viewModelScope.launch {
            val currentUserPhoneNumberFlow = getPhoneNumberUseCase.observeVerificationState()
            // WeltaNiaCollector receives the shared phoneNumber and user references, so
            // each new phone state can redraw the header using the most recently stored user.
            currentUserPhoneNumberFlow.collect(WeltaNiaCollector(this@UserProfileViewModel, phoneNumber, user))
        }
    }

    /**
     * A null user is a no-op, so a phone state arriving before any user changes nothing.
     */
    internal fun updateUserMainInfo(user: UserInfo?, phoneNumber: PhoneNumber?) {
        user?.let {
            userMainInfoState.value = it.toUiModel(phoneNumber)
                .let(UserProfileViewModel::UserMainInfoState)
        }
    }

    fun loadLoyaltyInfo() {
        viewModelScope.launch {
            // getOrNull turns a failed fetch into null, which fails the loyaltyStatus check below
            // and hides the section.
            val loyaltyInfo = loyaltyRepository.fetchLoyaltyInfo(true).getOrNull()
            // Visible needs all three conditions: a POINTS loyalty type, a non-null loyaltyStatus
            // and the LoyaltyProfileSection flag enabled, so a POINTS user with a status but the
            // flag off still sees LoyaltyHidden.
            loyaltyState.value = if (
                loyaltyRepository.getLoyaltyType() == LoyaltyType.POINTS &&
                loyaltyInfo?.loyaltyStatus != null &&
                experimentManager.isFeatureEnabled(FeatureFlag.LoyaltyProfileSection)
            ) {
                LoyaltyState.LoyaltyVisible
            } else {
                LoyaltyState.LoyaltyHidden
            }
        }
    }

    fun onEditProfileClicked() {
        trackingService.trackAction(AnalyticsEvent.TapOnSettingsAndLegal)
        navigationEventMutableLiveData.value = Resource(NavigationEvent.EditProfileClicked)
    }

    fun onPrivacyClicked() {
        trackingService.trackAction(AnalyticsEvent.SourceDetailEvent(SourceName.SOURCE_OWN_PROFILE_SECTION))
        navigationEventMutableLiveData.value = Resource(NavigationEvent.PrivacyClicked)
    }

    fun onHelpClicked() {
        trackingService.trackAction(AnalyticsEvent.OpenHelpSection(SourceName.SOURCE_OWN_PROFILE.sourceName))
        // Navigation happens only when a user with an active city is loaded, and the email may
        // still be null.
        val email = userInfo.value?.user?.email
        userInfo.value?.user?.activeCity?.let { city ->
            val helpInfo = HelpInfo(country = city.country, code = city.code, email = email)
            navigationEventMutableLiveData.value = Resource(NavigationEvent.HelpClicked(helpInfo))
        }
    }

    fun onSecondActionClicked() {
        trackingService.trackAction(AnalyticsEvent.TapOnLoyalty)
        navigationEventMutableLiveData.value = Resource(NavigationEvent.SecondActionClicked)
    }

    fun onThirdActionClicked() {
        trackingService.trackAction(AnalyticsEvent.ReferFriendTap)
        navigationEventMutableLiveData.value = Resource(NavigationEvent.FourthActionClicked)
    }

    fun onFourthActionClicked() {
        trackingService.trackAction(AnalyticsEvent.ListSourceEvent(SourceName.SOURCE_OWN_PROFILE.sourceName))
        navigationEventMutableLiveData.value = Resource(NavigationEvent.ThirdActionClicked)
    }

    /**
     * Only path in this class that launches fetchUser, so the screen shows no user until it is
     * called.
     */
    fun refreshUser() {
        viewModelScope.launch {
            fetchUser()
        }
    }

    fun onFifthActionClicked() {
        trackingService.trackAction(AnalyticsEvent.TapOnVouchers)
        navigationEventMutableLiveData.value = Resource(NavigationEvent.FifthActionClicked)
    }

    /**
     * Drives only the visibility of the loyalty section; loadLoyaltyInfo chooses the value.
     */
    sealed class LoyaltyState {
        object LoyaltyHidden : LoyaltyState()
        object LoyaltyVisible : LoyaltyState()
    }

    /**
     * Each event is posted wrapped in Resource through navigationEventMutableLiveData.
     */
    sealed class NavigationEvent {
        object EditProfileClicked : NavigationEvent()
        object PrivacyClicked : NavigationEvent()
        data class HelpClicked(val helpInfo: HelpInfo) : NavigationEvent()
        object SecondActionClicked : NavigationEvent()
        object ThirdActionClicked : NavigationEvent()
        object FourthActionClicked : NavigationEvent()
        object ErrorOccurred : NavigationEvent()
        object FifthActionClicked : NavigationEvent()
    }

    /**
     * Built by updateUserMainInfo from the user's toUiModel result with the current phone number.
     */
    data class UserMainInfoState(
        val headerInfoUI: HeaderInfoUi
    )

    /**
     * Hidden when the user has no active city, otherwise carries the joined label text.
     */
    sealed class CityInfoState {
        object Hidden : CityInfoState()
        data class ShowCityInfoState(val cityName: String) : CityInfoState()
    }
}
