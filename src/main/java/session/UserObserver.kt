package session

import com.jalverex.fever.login.model.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Publishes the signed-in user each time it is stored or changed. */
class UserObserver {
    private val current = MutableStateFlow<User?>(null)

    val user: StateFlow<User?> = current.asStateFlow()

    fun onUserChanged(user: User) {
        current.value = user
    }
}
