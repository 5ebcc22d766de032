/*
 * Stores each emitted phone number in the shared reference and recomputes the profile-complete
 * state with the latest stored user.
 */
package app.settings

import app.phone.PhoneNumber
import com.jalverex.fever.login.model.User
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

internal class LocaleCollector(
    private val viewModel: SettingsViewModel,
    private val phoneRef: AtomicReference<PhoneNumber?>,
    private val userRef: AtomicReference<User?>,
) : FlowCollector<PhoneNumber> {

    override suspend fun emit(value: PhoneNumber) {
        onLocaleChanged(value)
    }

    suspend fun onLocaleChanged(phone: PhoneNumber) {
        // Shares its lock with the user collector so both values are read and written together
        synchronized(lock = viewModel.userConsents) {
            // Stored first so that a user emission taking the lock next pairs with this phone.
            phoneRef.set(phone)
            // Passes null while no user has been stored.
            viewModel.setProfileCompleteState(user = userRef.get(), phone = phone)
        }
    }
}
