/*
 * Represents the card-form analytics events of checkout as a sealed set of CheckoutEvent2
 * subtypes. Each subtype gives a fixed event name and a superProperties map that is built once, at
 * construction. Every map starts from the plan's dateRange.params. Close adds the step and the
 * dismiss source, while GoToStepTwo and Submit add a lowercased status and the lowercased names of
 * the FormField values that failed.
 */
package analytics6

import app.payment.userinfo.UserInfoResolverState
import app.ui.sheet.DismissSource
import com.jalverex.fever.data.plan.domain.model.plan.IPlan

sealed class CardFormTrackingEvent : CheckoutEvent2() {

    data class Show(
        private val plan: IPlan
    ) : CardFormTrackingEvent() {
        override val eventName: String = "card_form_show"

        override val superProperties: Map<String, Any?> = plan.dateRange.params
    }

    data class Close(
        private val step: UserInfoResolverState.Step?,
        private val source: DismissSource,
        private val plan: IPlan
    ) : CardFormTrackingEvent() {
        override val eventName: String = "card_form_close"

        /**
         * Map plus keeps dateRange.params, but the right-hand map wins on clashes, so step and
         * source replace any same-named entries from the plan.
         */
        override val superProperties: Map<String, Any?> = plan.dateRange.params + mapOf(
            "step" to when (step) {
                UserInfoResolverState.Step.IDENTIFICATION -> "one"
                UserInfoResolverState.Step.ADDRESS -> "two"
                null -> "none"
            },
            "source" to source
        )
    }

    enum class FormField {
        USER_NATIONAL_ID,
        FIRST_NAME,
        LAST_NAME,
        EMAIL,
        PHONE,
        POSTAL_CODE,
        ADDRESS,
        ADDRESS_NUMBER,
        DISTRICT,
        CITY,
        STATE,
    }

    data class GoToStepTwo(
        private val plan: IPlan,
        private val status: FormStatus,
        private val errors: List<FormField> = emptyList(),
    ) : CardFormTrackingEvent() {
        override val eventName: String = "card_form_go_to_step_two"

        /**
         * For example, status Error with errors [EMAIL, CITY] yields status error and error_fields
         * [email, city]. The default empty list yields an empty error_fields.
         */
        override val superProperties: Map<String, Any?> = plan.dateRange.params + mapOf(
            "status" to status.name.lowercase(),
            "error_fields" to errors.map { it.name.lowercase() },
        )
    }

    class BackToCheckout(
        plan: IPlan
    ) : CardFormTrackingEvent() {
        override val eventName: String = "card_form_back_to_checkout"

        override val superProperties: Map<String, Any?> = plan.dateRange.params
    }

    class BackToStepOne(
        plan: IPlan
    ) : CardFormTrackingEvent() {
        override val eventName: String = "card_form_back_to_step_one"

        override val superProperties: Map<String, Any?> = plan.dateRange.params
    }

    enum class FormStatus {
        Success,
        Error,
    }

    internal data class Submit(
        private val plan: IPlan,
        private val status: FormStatus,
        private val errors: List<FormField> = emptyList(),
    ) : CardFormTrackingEvent() {

        override val eventName: String = "card_form_submit"

        override val superProperties: Map<String, Any?> = plan.dateRange.params + mapOf(
            "status" to status.name.lowercase(),
            "error_fields" to errors.map { it.name.lowercase() },
        )
    }
}
