package app.settings

import app.phone.PhoneNumber
import com.jalverex.fever.login.model.User
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

internal class UserCollector(
    private val viewModel: SettingsViewModel,
    private val userRef: AtomicReference<User?>,
    private val phoneRef: AtomicReference<PhoneNumber?>,
) : FlowCollector<User> {

    override suspend fun emit(value: User) {
        onUserChanged(value)
    }

    suspend fun onUserChanged(user: User) {
        // Shares its lock with the locale collector so both values are read and written together
        synchronized(lock = viewModel.userConsents) {
            // The user is stored before the combined state is applied, so a later phone emission
            // pairs with it.
            userRef.set(user)
            // The phone may still be null if no phone has been emitted yet.
            viewModel.setProfileCompleteState(user = user, phone = phoneRef.get())
        }
    }
}
