/*
 * Works out whether the current user still needs phone verification by combining a polled phone
 * verification state with user values pushed through refreshUser. It exposes that result, plus a
 * refreshing flag, as LiveData. Both collectors start in init and share two local variables under
 * one lock. They recompute the flag on every emission, and nothing is published until a user has
 * arrived.
 */
package app.login.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.phone.PhoneNumber
import com.jalverex.fever.login.model.User
import component.AppComponent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import phonecheck.PhoneMatcher
import phoneverification.PhoneVerificationStateProvider
import session.SessionPreferences

class UserViewModel(
    private val appPreferences: SessionPreferences = AppComponent.get().sessionPreferences(),
    private val getPhoneNumberUseCase: PhoneVerificationStateProvider = GlobalContext
        .get()
        .get(),
) : ViewModel(), KoinComponent {

    private val needsPhoneVerificationState = MutableLiveData<Boolean>()
    val needsPhoneVerification: LiveData<Boolean> = needsPhoneVerificationState

    private val refreshingState = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean> = refreshingState

    /**
     * replay = 1 keeps the latest user so a user emitted before the collector subscribed is still
     * delivered.
     */
    private val userFlow = MutableSharedFlow<User>(replay = 1)

    init {
        observeUserAndPhone()
    }

    private fun observeUserAndPhone() {
        var phone: PhoneNumber? = null
        var user: User? = null

        // Observe phone flow
        viewModelScope.launch {
            getPhoneNumberUseCase.observeVerificationState(enablePolling = true).collect {
                // Both collectors lock on this same object, so each variable update and its
                // recomputation happen together.
                synchronized(needsPhoneVerificationState) {
                    phone = it
                    updateNeedsPhoneVerification(it, user)
                }
            }
        }

        // Observe user flow
        viewModelScope.launch {
            userFlow.collect {
                synchronized(needsPhoneVerificationState) {
                    user = it
                    updateNeedsPhoneVerification(phone, it)
                }
            }
        }
    }

    /**
     * Sets true when PhoneMatcher finds no match. A null user leaves the previous value untouched.
     */
    private fun updateNeedsPhoneVerification(phone: PhoneNumber?, user: User?) {
        user?.let {
            needsPhoneVerificationState.value = !PhoneMatcher.matches(
                user = it,
                phoneNumber = phone
            )
        }
    }

    /**
     * A null currentUser emits nothing, so the flag keeps its last value.
     */
    fun refreshUser() {
        appPreferences.currentUser?.let {
            userFlow.tryEmit(it)
        }
    }

    /**
     * Only callers change this flag; the class never sets it itself.
     */
    fun setRefreshingState(value: Boolean) {
        refreshingState.value = value
    }
}
