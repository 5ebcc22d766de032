package app.ticket.detail

import app.phone.PhoneNumber
import app.login.model.SocialUser as UserMainInfo
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

// Keeps the latest phone number and republishes the user info under the view model's lock.
internal class WeltaNiaCollector(
    private val viewModel: UserProfileViewModel,
    private val phoneRef: AtomicReference<PhoneNumber?>,
    private val userInfoRef: AtomicReference<UserMainInfo?>,
) : FlowCollector<PhoneNumber> {
    /**
     * The phone is stored and the info republished inside one lock, so a concurrent user-info
     * update cannot interleave and publish a stale phone/info pair.
     */
    override suspend fun emit(value: PhoneNumber) {
        synchronized(viewModel.userMainInfoState) {
            phoneRef.set(value)
            viewModel.updateUserMainInfo(userInfoRef.get(), value)
        }
    }
}
