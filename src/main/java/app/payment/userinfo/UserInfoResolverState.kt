/*
 * Drives a two-step user-details form for a plan: identification first, then address. The current
 * step is kept in Compose state, so UI that reads getStep recomposes when goBack or submitStep
 * moves it. Every back or submit action reports an analytics event through trackingService. Going
 * back from the first step calls onCancel. A valid address step calls onComplete with fields taken
 * from both sub-states of identificationAndAddressState.
 */
package app.payment.userinfo

import analytics.AnalyticsTracker
import analytics6.CardFormTrackingEvent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.payment.tokenization.PaymentMethod
import com.jalverex.fever.data.plan.domain.model.plan.Plan

/**
 * When no UserInfoState is passed, one is built from country; this class reads country nowhere
 * else.
 */
public class UserInfoResolverState(
    private val plan: Plan,
    private val country: String,
    step: Step = Step.IDENTIFICATION,
    private val trackingService: AnalyticsTracker,
    private val onComplete: (data: PaymentMethod.UserDetails) -> Unit,
    private val onCancel: () -> Unit,
    public val identificationAndAddressState: UserInfoState = CountryStateFactory.stateForCountry(country)
) {
    /**
     * The constructor's step parameter only seeds this value. Later moves go through setStep and
     * invalidate Compose readers.
     */
    private val step: MutableState<Step> = mutableStateOf(step)

    private fun setStep(newStep: Step) {
        this.step.value = newStep
    }

    public fun getStep(): Step = step.value

    /**
     * From identification it tracks BackToCheckout and then calls onCancel without changing the
     * step. From address it first switches back to identification and then tracks BackToStepOne.
     */
    public fun goBack() {
        when (getStep()) {
            Step.IDENTIFICATION -> {
                trackingService.trackAction(CardFormTrackingEvent.BackToCheckout(plan))
                onCancel()
            }

            Step.ADDRESS -> {
                setStep(Step.IDENTIFICATION)
                trackingService.trackAction(CardFormTrackingEvent.BackToStepOne(plan))
            }
        }
    }

    /**
     * Conditions are tested top to bottom and at most one branch runs. So moving to ADDRESS in the
     * second branch cannot also run the address checks in the same call. A failed check only
     * tracks an error and leaves the step unchanged.
     */
    public fun submitStep() {
        val identificationState = identificationAndAddressState.identificationState
        val addressState = identificationAndAddressState.addressState

        when {
            // The identification state's documentTypes are sent as the error list.
            getStep() == Step.IDENTIFICATION && !identificationState.isComplete -> {
                trackingService.trackAction(
                    CardFormTrackingEvent.GoToStepTwo(
                        plan = plan,
                        status = CardFormTrackingEvent.FormStatus.Error,
                        errors = identificationState.documentTypes
                    )
                )
            }

            // Only this branch advances the flow, and it tracks success before switching the step.
            getStep() == Step.IDENTIFICATION && identificationState.isComplete -> {
                trackingService.trackAction(
                    CardFormTrackingEvent.GoToStepTwo(
                        plan = plan,
                        status = CardFormTrackingEvent.FormStatus.Success
                    )
                )

                setStep(Step.ADDRESS)
            }

            // The address state's missing fields are reported as errors, and the user stays on
            // this step.
            getStep() == Step.ADDRESS && !addressState.isValid() -> {
                trackingService.trackAction(
                    CardFormTrackingEvent.Submit(
                        plan = plan,
                        status = CardFormTrackingEvent.FormStatus.Error,
                        errors = addressState.getMissingFields()
                    )
                )
            }

            getStep() == Step.ADDRESS && addressState.isValid() -> {
                trackingService.trackAction(
                    CardFormTrackingEvent.Submit(
                        plan = plan,
                        status = CardFormTrackingEvent.FormStatus.Success
                    )
                )

                // onComplete is called only from the address step with a valid address, combining
                // both forms; userDetailsRequiredInBooking is always passed as false here.
                onComplete(
                    PaymentMethod.UserDetails(
                        identificationType = identificationState.details.identificationType,
                        id = identificationState.details.id,
                        email = identificationState.details.getEmail(),
                        name = identificationState.details.name,
                        surname = identificationState.details.surname,
                        phone = identificationState.details.phone,
                        address = addressState.getAddress().getAddress(),
                        addressNumber = addressState.getAddress().getAddressNumber(),
                        district = addressState.getAddress().getDistrict(),
                        state = addressState.getAddress().getState(),
                        city = addressState.getAddress().getCity(),
                        postalCode = addressState.getAddress().getPostalCode(),
                        userDetailsRequiredInBooking = false
                    )
                )
            }
        }
    }

    /**
     * Declared in the order the flow moves through them.
     */
    public enum class Step { IDENTIFICATION, ADDRESS }
}
