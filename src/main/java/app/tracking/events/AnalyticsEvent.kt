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

    /** The loyalty screen loaded the user's status (also on a retry); source names where it was opened from. */
    class LoadLoyaltyView(source: String) : AnalyticsEvent() {
        override val eventName: String = "load_loyalty_view"
        override val superProperties: Map<String, Any> = mapOf("source" to source)
    }

    /** The loyalty points' questions page was opened, from the given screen. */
    class ShowLoyaltyPointsFaqView(source: String) : AnalyticsEvent() {
        override val eventName: String = "show_loyalty_points_faq_view"
        override val superProperties: Map<String, Any> = mapOf("source" to source)
    }

    /** The page about how loyalty points work was opened, from the given screen. */
    class ShowLoyaltyPointsInfoView(source: String) : AnalyticsEvent() {
        override val eventName: String = "show_loyalty_points_info_view"
        override val superProperties: Map<String, Any> = mapOf("source" to source)
    }

    /** The vouchers screen started loading the user's vouchers. */
    object AttemptLoadVouchers : AnalyticsEvent() {
        override val eventName: String = "attempt_load_vouchers"
    }

    /** The user's vouchers loaded, or failed to. */
    class LoadVouchers(success: Boolean) : AnalyticsEvent() {
        override val eventName: String = "load_vouchers"
        override val superProperties: Map<String, Any> = mapOf("success" to success)
    }

    /** A voucher code was sent to be redeemed, from the given screen. */
    class AttemptReclaimVoucher(voucherCode: String, source: String) : AnalyticsEvent() {
        override val eventName: String = "attempt_reclaim_voucher"
        override val superProperties: Map<String, Any> = mapOf("voucher_code" to voucherCode, "source" to source)
    }

    /** The list of vouchers was shown: for the plan being booked (if any), whether they can be applied, and where. */
    class VoucherListView(
        plan: com.jalverex.fever.data.plan.domain.model.plan.Plan?,
        vouchers: List<com.jalverex.fever.data.model.vouchers.Voucher>,
        source: String,
        canApply: Boolean,
        country: String,
    ) : AnalyticsEvent() {
        override val eventName: String = "voucher_list_view"
        override val superProperties: Map<String, Any?> = mapOf(
            "plan_id" to plan?.id, "vouchers" to vouchers.map { it.code }, "source" to source,
            "can_apply" to canApply, "country" to country,
        )
    }

    // The ticket detail's events.

    /** The map of a ticket's place was opened from the ticket detail. */
    class AttemptAddressMapView(placeId: Long?, ticket: com.jalverex.fever.data.model.ticket.Ticket?, trackingInfo: app.search3.Parameters) : AnalyticsEvent() {
        override val eventName: String = "attempt_address_map_view"
        override val superProperties: Map<String, Any?> =
            trackingInfo.params + mapOf("place_id" to (placeId ?: ticket?.place?.id), "plan_id" to ticket?.planId, "ticket_id" to ticket?.id)
    }

    /** The help section was opened, from the given screen. */
    class OpenHelpSection(source: String) : AnalyticsEvent() {
        override val eventName: String = "open_help_section"
        override val superProperties: Map<String, Any> = mapOf("source" to source)
    }

    /** The price of a purchased ticket was opened. */
    class PlanTicketEvent(planId: Long, sessionId: String, ticketId: Long, numberOfTickets: Int) : AnalyticsEvent() {
        override val eventName: String = "tap_on_ticket_price"
        override val superProperties: Map<String, Any> =
            mapOf("plan_id" to planId, "session_id" to sessionId, "ticket_id" to ticketId, "ticket_count" to numberOfTickets)
    }

    /** A ticket with a release condition was shown, with the state of the condition's button. */
    class TapOnReleaseCondition(trackingInfo: app.tracking2.ReleaseConditionTrackingInfo, showingButtonState: ReleaseActionState) : AnalyticsEvent() {
        enum class ReleaseActionState { ENABLED, DISABLED, NONE }

        override val eventName: String = "tap_on_release_condition"
        override val superProperties: Map<String, Any?> = trackingInfo.params + ("button_state" to showingButtonState.name.lowercase())
    }

    /** The check-in of a ticket's order was opened. */
    class TapOnCheckIn(trackingInfo: app.tracking2.ReleaseConditionTrackingInfo) : AnalyticsEvent() {
        override val eventName: String = "tap_on_check_in"
        override val superProperties: Map<String, Any?> = trackingInfo.params
    }

    /** The detail of a purchased ticket was shown. */
    class TicketDetailView(ticket: com.jalverex.fever.data.model.ticket.Ticket) : AnalyticsEvent() {
        override val eventName: String = "ticket_detail_view"
        override val superProperties: Map<String, Any> =
            mapOf("plan_id" to ticket.planId, "session_id" to ticket.sessionId, "ticket_id" to ticket.id)
    }
}
