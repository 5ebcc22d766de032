/*
 * Produces a flow of the current user's phone number. It runs only while the feature check passes.
 * The flow fetches the user profile, then collects that user's number stream from the verification
 * repository. Each result goes through a forwarder that unwraps the Result before emitting
 * downstream.
 */
package phoneverification

import app.network.result.Result
import app.network.result.handleSuspend
import app.phone.PhoneNumber
import app.remote.api.UserProfileApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import phonevalidation.PhoneValidationFeatureChecker
import phone.verification.PhoneVerificationRepository

class PhoneVerificationStateProvider(
    private val phoneValidationUserProfileFeatureChecker: PhoneValidationFeatureChecker,
    private val userRepository: UserProfileApi,
    private val phoneNumberRepository: PhoneVerificationRepository,
) {

    fun observeVerificationState(
        enablePolling: Boolean = false,
    ): Flow<PhoneNumber> {
        // The flow is cold, so the feature check and user fetch run again for every collector.
        return flow {
            // With the feature off, the flow completes without emitting anything.
            if (!phoneValidationUserProfileFeatureChecker.isEnabled()) {
                return@flow
            }

            userRepository.getUser()
                .handleSuspend(
                    onSuccess = { user ->
                        phoneNumberRepository.getNumber(
                            user.id,
                            enablePolling
                        ).collect(PhoneStateForwarder(this))
                    },
                )
        }
    }

    // Passes only successful phone number results on to the downstream collector.
    private class PhoneStateForwarder(
        private val collector: FlowCollector<PhoneNumber>
    ) : FlowCollector<Result<PhoneNumber>> {

        /**
         * Delegates each Result so that unwrapping lives in one place.
         */
        override suspend fun emit(value: Result<PhoneNumber>) {
            emitPhoneState(value)
        }

        private suspend fun emitPhoneState(phoneState: Result<PhoneNumber>) {
            phoneState.handleSuspend(
                onSuccess = {
                    collector.emit(it)
                }
            )
        }
    }
}
