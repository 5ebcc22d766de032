package app.tracking.events

import analytics.events.NamedEvent
import app.deeplink.tracking.DeepLinkTrackingData
import com.jalverex.fever.home.foryou.ui.view.ToolTipView

/**
 * Base of the app's named tracking events: each family (checkout, wallet, loyalty, …) extends it
 * with its own event name, properties and destinations.
 */
abstract class AnalyticsEvent : NamedEvent() {

    // The app's session events, tracked as the app starts, returns and goes away.

    object LaunchApp : AnalyticsEvent() {
        override val eventName: String = "launch_app"
    }

    class StartAppSession(source: ShareSource) : AnalyticsEvent() {
        override val eventName: String = "start_app_session"
        override val superProperties: Map<String, Any> = mapOf("source" to source.value)
    }

    class StartAppSessionExp(source: ShareSource) : AnalyticsEvent() {
        override val eventName: String = "start_app_session_exp"
        override val superProperties: Map<String, Any> = mapOf("source" to source.value)
    }

    class EndAppSession : AnalyticsEvent() {
        override val eventName: String = "end_app_session"
    }

    class VisibilityTrackingReport : AnalyticsEvent() {
        override val eventName: String = "visibility_tracking_report"
    }

    /** A link opened the app; its properties say which link, and the campaign it came from. */
    class UrlOpened(trackingData: DeepLinkTrackingData) : AnalyticsEvent() {
        override val eventName: String = "url_opened"
        override val superProperties: Map<String, Any?> = trackingData.params
    }

    /** The loyalty information was opened; source names the screen it was opened from. */
    class ShowLoyaltyInfoView(source: String) : AnalyticsEvent() {
        override val eventName: String = "show_loyalty_info_view"
        override val superProperties: Map<String, Any> = mapOf("source" to source)
    }

    /** The exchange button of a purchased ticket was tapped, for the ticket's plan. */
    class PlanIdentityEvent(planId: Long, planName: String) : AnalyticsEvent() {
        override val eventName: String = "ticket_exchange_tap"
        override val superProperties: Map<String, Any> = mapOf("plan_id" to planId, "plan_name" to planName)
    }

    /** A tooltip was shown, from the given screen. */
    class TooltipView(toolTipType: ToolTipView.ToolTipType, from: String) : AnalyticsEvent() {
        override val eventName: String = "tooltip_view"
        override val superProperties: Map<String, Any> = mapOf("type" to toolTipType.key, "from" to from)
    }

    /** The screen that asks for the email a sign-in code is sent to was shown. */
    object LoadEmailOtpRequestView : AnalyticsEvent() {
        override val eventName: String = "load_email_otp_request_view"
    }

    /** A sign-in code was asked for. */
    object TapSendEmailOtp : AnalyticsEvent() {
        override val eventName: String = "tap_send_email_otp"
    }

    /** The screen where the sign-in code sent by email is entered was shown. */
    object LoadEmailOtpVerificationView : AnalyticsEvent() {
        override val eventName: String = "load_email_otp_verification_view"
    }

    /** The sign-in code was sent for verification; type says whether it went as typed or by the button. */
    class TapVerifyEmailOtp(type: verification.TicketType) : AnalyticsEvent() {
        override val eventName: String = "tap_verify_email_otp"
        override val superProperties: Map<String, Any> = mapOf("type" to type.name.lowercase())
    }

    /** The exchange of a purchased ticket was cancelled in its confirmation. */
    object TapOnCancelExchangeTicket : AnalyticsEvent() {
        override val eventName: String = "tap_on_cancel_exchange_ticket"
    }

    /** The exchange of a purchased ticket was confirmed. */
    object TapOnConfirmExchangeTicket : AnalyticsEvent() {
        override val eventName: String = "tap_on_confirm_exchange_ticket"
    }
}
