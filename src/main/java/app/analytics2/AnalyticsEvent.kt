/*
 * Defines a closed set of analytics events, each supplying a fixed event name through NamedEvent.
 * All but one are singleton data objects, and FormError is a class that also reports, as super
 * properties, which form fields failed.
 */
package app.analytics2

import analytics.events.NamedEvent

sealed class AnalyticsEvent : NamedEvent() {
    data object Show : AnalyticsEvent() {
        override val eventName: String = "app_bcj_show"
    }

    data object FormValid : AnalyticsEvent() {
        override val eventName: String = "app_bcj_form_valid"
    }

    data object TermsClick : AnalyticsEvent() {
        override val eventName: String = "app_bcj_terms_click"
    }

    data object CtaClick : AnalyticsEvent() {
        override val eventName: String = "app_bcj_cta_click"

        /**
         * Replaces the data object's default string form, so CtaClick prints as "CTA" rather than
         * "CtaClick".
         */
        override fun toString(): String {
            return "CTA"
        }
    }

    data object Close : AnalyticsEvent() {
        override val eventName: String = "app_bcj_close"
    }

    class FormError(nameError: Boolean, surnameError: Boolean, idError: Boolean) : AnalyticsEvent() {
        override val eventName: String = "app_bcj_form_error"

        /**
         * Only flagged fields are listed, in fixed order: with nameError and idError true the list
         * is ["name", "national_id"]. With no errors, the key is still present with an empty list.
         */
        private val params: Map<String, Any> = mapOf(
            "field_errors" to listOfNotNull(
                if (nameError) "name" else null,
                if (surnameError) "surname" else null,
                if (idError) "national_id" else null
            )
        )

        override val superProperties: Map<String, Any> = params
    }
}
