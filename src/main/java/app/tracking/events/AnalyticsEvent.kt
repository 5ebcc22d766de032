package app.tracking.events

import analytics.events.NamedEvent
import app.deeplink.tracking.DeepLinkTrackingData
import com.jalverex.fever.data.plan.domain.model.plan.Plan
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

    /** A push message reached the app. */
    object PushReceived : AnalyticsEvent() {
        override val eventName: String = "push_received"
    }

    class VisibilityTrackingReport : AnalyticsEvent() {
        override val eventName: String = "visibility_tracking_report"
    }

    /** An app was picked in the share chooser, for what was shared (its type and id) and where from. */
    class Share(packageName: String, targetType: String?, eventSource: String?, targetId: String?) : AnalyticsEvent() {
        override val eventName: String = "share"
        override val superProperties: Map<String, Any?> =
            mapOf("package_name" to packageName, "target_type" to targetType, "event_source" to eventSource, "target_id" to targetId)
    }

    /** A link opened the app; its properties say which link, and the campaign it came from. */
    class UrlOpened(trackingData: DeepLinkTrackingData) : AnalyticsEvent() {
        override val eventName: String = "url_opened"
        override val superProperties: Map<String, Any?> = trackingData.params
    }

    /** The referral screen was shown: how many times the user has seen it, and where it was opened from. */
    class ReferralScreenView(viewCount: Int, source: String) : AnalyticsEvent() {
        override val eventName: String = "referral_screen_view"
        override val superProperties: Map<String, Any> = mapOf("view_count" to viewCount, "source" to source)
    }

    /** "How it works" was tapped on the referral screen. */
    object ReferralHowItWorks : AnalyticsEvent() {
        override val eventName: String = "referral_how_it_works"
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

    /** The checkout's loyalty points selector showed its discount steps. */
    object LoyaltyPointsStepsView : AnalyticsEvent() {
        override val eventName: String = "loyalty_points_steps_view"
    }

    /** The loyalty cashback onboarding popup was shown; the taps below are its button and its skip. */
    object LoyaltyOnboardingView : AnalyticsEvent() {
        override val eventName: String = "loyalty_onboarding_view"
    }

    object TapShowLoyaltyOnboarding : AnalyticsEvent() {
        override val eventName: String = "tap_show_loyalty_onboarding"
    }

    object TapSkipLoyaltyOnboarding : AnalyticsEvent() {
        override val eventName: String = "tap_skip_loyalty_onboarding"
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

    /** A voucher was applied to the booking in checkout, leaving the given price to pay. */
    class VoucherApplied(bookingInfo: app.booking.model.BookingInfo, finalPrice: Double, voucherCode: String) : AnalyticsEvent() {
        override val eventName: String = "voucher_applied"
        override val superProperties: Map<String, Any?> = analytics6.getBookingProperties(bookingInfo, voucherCode) +
            mapOf(analytics.PropertyName.TOTAL_PRICE.propertyName to finalPrice)
    }

    /** Loyalty points were applied to the booking in checkout, leaving the given price to pay. */
    class PointsApplied(bookingInfo: app.booking.model.BookingInfo, finalPrice: Double, pointsApplied: Int) : AnalyticsEvent() {
        override val eventName: String = "points_applied"
        override val superProperties: Map<String, Any?> = analytics6.getBookingProperties(bookingInfo) + mapOf(
            analytics.PropertyName.TOTAL_PRICE.propertyName to finalPrice,
            analytics.PropertyName.POINTS_APPLIED.propertyName to pointsApplied,
        )
    }

    /** Which kind of discount a checkout event is about. */
    enum class DiscountType(val value: String) { Voucher("voucher"), Points("points") }

    /** The applied discount was removed in checkout. */
    class TapOnRemoveVoucher(type: DiscountType) : AnalyticsEvent() {
        override val eventName: String = "tap_on_remove_voucher"
        override val superProperties: Map<String, Any> = mapOf(analytics.PropertyName.TYPE_DISCOUNT.propertyName to type.value)
    }

    // The ticket list's events.

    /** The purchased tickets were asked for, as the ticket list opened. */
    object AttemptLoadTickets : AnalyticsEvent() {
        override val eventName: String = "attempt_load_tickets"
    }

    /** A page of the purchased tickets loaded or failed, with the page and how many tickets it held. */
    class LoadTicketList(success: Boolean, page: Int, ticketCount: Int) : AnalyticsEvent() {
        override val eventName: String = "load_ticket_list"
        override val superProperties: Map<String, Any> = mapOf("success" to success, "page" to page, "ticket_count" to ticketCount)
    }

    /** The help for tickets that are missing from the list was asked for. */
    object ClickMissingTicketsTicketDetail : AnalyticsEvent() {
        override val eventName: String = "click_missing_tickets_ticket_detail"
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

    // The profile tab's events: the tab was shown, and which of its rows was tapped.

    object ProfileView : AnalyticsEvent() {
        override val eventName: String = "profile_view"
    }

    object TapOnSettingsAndLegal : AnalyticsEvent() {
        override val eventName: String = "tap_on_settings_and_legal"
    }

    class SourceDetailEvent(source: analytics.SourceName) : AnalyticsEvent() {
        override val eventName: String = "tap_on_privacy"
        override val superProperties: Map<String, Any> = mapOf("source" to source.sourceName)
    }

    object TapOnLoyalty : AnalyticsEvent() {
        override val eventName: String = "tap_on_loyalty"
    }

    object ReferFriendTap : AnalyticsEvent() {
        override val eventName: String = "refer_friend_tap"
    }

    class ListSourceEvent(source: String) : AnalyticsEvent() {
        override val eventName: String = "tap_on_purchased_tickets"
        override val superProperties: Map<String, Any> = mapOf("source" to source)
    }

    object TapOnVouchers : AnalyticsEvent() {
        override val eventName: String = "tap_on_vouchers"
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

    /** The check-in page was left through its back arrow. */
    class TapOnExitCheckIn(trackingInfo: app.tracking2.ReleaseConditionTrackingInfo) : AnalyticsEvent() {
        override val eventName: String = "tap_on_exit_check_in"
        override val superProperties: Map<String, Any?> = trackingInfo.params
    }

    /** The detail of a purchased ticket was shown. */
    class TicketDetailView(ticket: com.jalverex.fever.data.model.ticket.Ticket) : AnalyticsEvent() {
        override val eventName: String = "ticket_detail_view"
        override val superProperties: Map<String, Any> =
            mapOf("plan_id" to ticket.planId, "session_id" to ticket.sessionId, "ticket_id" to ticket.id)
    }

    /** What a shortcut popup leads to, sent as its shortcut type. */
    enum class ShortcutType(val value: String) {
        TICKET(analytics.PropertyName.SHORTCUT_TICKET.propertyName),
    }

    /** A shortcut popup was shown. */
    class ShortcutModalView(type: ShortcutType) : AnalyticsEvent() {
        override val eventName: String = "shortcut_modal_view"
        override val superProperties: Map<String, Any> = mapOf(analytics.PropertyName.SHORTCUT_TYPE.propertyName to type.value)
    }

    /** A shortcut popup was closed through its close button. */
    class ShortcutEvent(type: ShortcutType) : AnalyticsEvent() {
        override val eventName: String = "shortcut_modal_close"
        override val superProperties: Map<String, Any> = mapOf(analytics.PropertyName.SHORTCUT_TYPE.propertyName to type.value)
    }

    /** A shortcut popup's action was tapped, opening what it leads to. */
    class ShortcutTypeEvent(type: ShortcutType) : AnalyticsEvent() {
        override val eventName: String = "shortcut_modal_open"
        override val superProperties: Map<String, Any> = mapOf(analytics.PropertyName.SHORTCUT_TYPE.propertyName to type.value)
    }

    // The settings screen: its view, consent switches and legal and account actions.

    object PreferencesAndLegalView : AnalyticsEvent() {
        override val eventName: String = "preferences_and_legal_view"
    }

    class EditPushNotifications(enabled: Boolean) : AnalyticsEvent() {
        override val eventName: String = "edit_push_notifications"
        override val superProperties: Map<String, Any> = mapOf("enabled" to enabled)
    }

    class EditEmailNotifications(enabled: Boolean) : AnalyticsEvent() {
        override val eventName: String = "edit_email_notifications"
        override val superProperties: Map<String, Any> = mapOf("enabled" to enabled)
    }

    class EditCompleteEvent(complete: Boolean) : AnalyticsEvent() {
        override val eventName: String = "tap_on_edit_profile"
        override val superProperties: Map<String, Any> = mapOf("profile_complete" to complete)
    }

    object TapOnChangeBirthday : AnalyticsEvent() {
        override val eventName: String = "tap_on_change_birthday"
    }

    object TapOnChangeGender : AnalyticsEvent() {
        override val eventName: String = "tap_on_change_gender"
    }

    object TapOnTermsAndConditions : AnalyticsEvent() {
        override val eventName: String = "tap_on_terms_and_conditions"
    }

    object PrivacyPolicyTap : AnalyticsEvent() {
        override val eventName: String = "tap_on_privacy_policy"
    }

    object TapOnRequestArchive : AnalyticsEvent() {
        override val eventName: String = "tap_on_request_archive"
    }

    object TapOnDeleteAccount : AnalyticsEvent() {
        override val eventName: String = "tap_on_delete_account"
    }

    object DeletePaymentMethods : AnalyticsEvent() {
        override val eventName: String = "delete_payment_methods"
    }

    // The purchase flow's steps before checkout; each carries the booking's tracking data.

    /** The confirmation dialog of a prepared cart was shown. */
    class BookPrepareDialogView(trackingInfo: app.tracking2.PrepareBookDialogTrackingInfo, bookingInfo: app.booking.model.BookingInfo) : AnalyticsEvent() {
        override val eventName: String = "book_prepare_dialog_view"
        override val superProperties: Map<String, Any?> = bookingInfo.trackingInfo.params + trackingInfo.params
    }

    /** The confirmation dialog of a prepared cart was answered; the action says how. */
    class BookPrepareDialogAction(trackingInfo: app.tracking2.PrepareBookDialogTrackingInfo, bookingInfo: app.booking.model.BookingInfo) : AnalyticsEvent() {
        override val eventName: String = "book_prepare_dialog_action"
        override val superProperties: Map<String, Any?> = bookingInfo.trackingInfo.params + trackingInfo.params
    }

    /** A booking whose seats are assigned later went to the attend screen. */
    class PlanCardEvent(bookingInfo: app.booking.model.BookingInfo, trackingInfo: app.search3.Parameters) : AnalyticsEvent() {
        override val eventName: String = "attend_assigned_seating"
        override val superProperties: Map<String, Any?> = bookingInfo.trackingInfo.params + trackingInfo.params
    }

    /** A giveaway booking went to the attend screen. */
    class PlanWithInfoEvent(bookingInfo: app.booking.model.BookingInfo, trackingInfo: app.search3.Parameters) : AnalyticsEvent() {
        override val eventName: String = "attend_giveaway"
        override val superProperties: Map<String, Any?> = bookingInfo.trackingInfo.params + trackingInfo.params
    }

    // The shop's packs: their amounts, the variant options chosen for them and the cart they go into.

    class UpdatePackSelectionAmount(sku: String, action: Action, amount: Int) : AnalyticsEvent() {
        enum class Action { ADD, REMOVE }

        override val eventName: String = "update_pack_selection_amount"
        override val superProperties: Map<String, Any> = mapOf("sku" to sku, "action" to action.name.lowercase(), "amount" to amount)
    }

    class ItemsPrePurchase(shopId: String) : AnalyticsEvent() {
        override val eventName: String = "items_pre_purchase"
        override val superProperties: Map<String, Any> = mapOf("shop_id" to shopId)
    }

    class VariantOptionSelectionCancel(packId: String) : AnalyticsEvent() {
        override val eventName: String = "variant_option_selection_cancel"
        override val superProperties: Map<String, Any> = mapOf("pack_id" to packId)
    }

    class VariantOptionSelectionContinue(packId: String) : AnalyticsEvent() {
        override val eventName: String = "variant_option_selection_continue"
        override val superProperties: Map<String, Any> = mapOf("pack_id" to packId)
    }

    class SelectedVariantOption(variantOptionId: Int, variantId: Int, packId: String) : AnalyticsEvent() {
        override val eventName: String = "selected_variant_option"
        override val superProperties: Map<String, Any> =
            mapOf("variant_option_id" to variantOptionId, "variant_id" to variantId, "pack_id" to packId)
    }

    // The login screen: where it was opened from, the sign-in chosen, and leaving it.

    class LoginSourceEvent(source: String?, preferredLoginType: String?) : AnalyticsEvent() {
        override val eventName: String = "login_source"
        override val superProperties: Map<String, Any> =
            listOfNotNull(source?.let { "source" to it }, preferredLoginType?.let { "preferred_login_type" to it }).toMap()
    }

    class LoginServiceEvent(loginType: login.LoginType) : AnalyticsEvent() {
        override val eventName: String = "login_service"
        override val superProperties: Map<String, Any> = mapOf("service" to loginType.type)
    }

    object LoginCancel : AnalyticsEvent() {
        override val eventName: String = "login_cancel"
    }

    /** The server's login answered: the user, whether the account is new, and the email of an email login. */
    class FeverLogin(user: com.jalverex.fever.login.model.User, newUser: Boolean, success: Boolean, email: String?) : AnalyticsEvent() {
        override val eventName: String = "fever_login"
        override val superProperties: Map<String, Any> =
            listOfNotNull("user_id" to user.id.orEmpty(), "new_user" to newUser, "success" to success, email?.let { "email" to it }).toMap()
    }

    object LoggedInSocialNetwork : AnalyticsEvent() {
        override val eventName: String = "logged_in_social_network"
    }

    /** The terms to accept were shown. */
    object AgreementsView : AnalyticsEvent() {
        override val eventName: String = "agreements_view"
    }

    /** The terms were shown for acceptance; giveUp says whether the user left without taking them. */
    class AgreementsEvent(giveUp: Boolean) : AnalyticsEvent() {
        override val eventName: String = "agreements"
        override val superProperties: Map<String, Any> = mapOf("accepted" to !giveUp)
    }

    class EmailOtpWrongCode(errorCode: Int?, errorMessage: String?) : AnalyticsEvent() {
        override val eventName: String = "email_otp_wrong_code"
        override val superProperties: Map<String, Any> =
            listOfNotNull(errorCode?.let { "error_code" to it }, errorMessage?.let { "error_message" to it }).toMap()
    }

    object OnboardingStarted : AnalyticsEvent() {
        override val eventName: String = "onboarding_started"
    }

    object MissingUserInfoSignup : AnalyticsEvent() {
        override val eventName: String = "missing_user_info_signup"
    }

    object NamesOnboarding : AnalyticsEvent() {
        override val eventName: String = "names_onboarding"
    }

    // A locked plan's passcode: shown, entered, and the server's verdict; each names the plan.

    class PlanLockedShowMessage(plan: Plan) : AnalyticsEvent() {
        override val eventName: String = "plan_locked_show_message"
        override val superProperties: Map<String, Any> = mapOf("plan_id" to plan.id, "plan_name" to plan.title)
    }

    class PlanLockedEnterCode(plan: Plan) : AnalyticsEvent() {
        override val eventName: String = "plan_locked_enter_code"
        override val superProperties: Map<String, Any> = mapOf("plan_id" to plan.id, "plan_name" to plan.title)
    }

    class PlanLockedCodeValid(plan: Plan) : AnalyticsEvent() {
        override val eventName: String = "plan_locked_code_valid"
        override val superProperties: Map<String, Any> = mapOf("plan_id" to plan.id, "plan_name" to plan.title)
    }

    class PlanLockedCodeInvalid(plan: Plan) : AnalyticsEvent() {
        override val eventName: String = "plan_locked_code_invalid"
        override val superProperties: Map<String, Any> = mapOf("plan_id" to plan.id, "plan_name" to plan.title)
    }

    /** A screen opened, told only by where it was opened from. */
    class ScreenSourceOnlyEvent(sourceName: String) : AnalyticsEvent() {
        override val eventName: String = "plan_detail_view"
        override val superProperties: Map<String, Any> = mapOf("source" to sourceName)
    }

    /** A plan's video was opened from its header: the plan's properties and where it was opened. */
    class VideoView2(plan: Plan, source: app.search3.Parameters) : AnalyticsEvent() {
        override val eventName: String = "video_view"
        override val superProperties: Map<String, Any?> = app.belrerio.BelreRioParams(plan).params + source.params
    }

    /** A plan's add-ons were loaded in its selector: their categories and labels, with where it was opened. */
    class AddOnsLoadedEvent(plan: Plan, info: app.search3.Parameters) : AnalyticsEvent() {
        override val eventName: String = "add_ons_loaded"
        override val superProperties: Map<String, Any?> = app.belrerio.BelreRioParams(plan).params + info.params
    }

    // The feed's events.

    /** The referral entry of the feed's top bar was tapped. */
    object AttemptInviteFriends : AnalyticsEvent() {
        override val eventName: String = "attempt_invite_friends"
    }

    /** An action of the feed's top bar was taken; action names it. */
    class ActionEvent(action: String) : AnalyticsEvent() {
        override val eventName: String = "action"
        override val superProperties: Map<String, Any> = mapOf("action" to action)
    }

    /** The search screen was opened from source. */
    class TapSearchScreen(source: String) : AnalyticsEvent() {
        override val eventName: String = "tap_search_screen"
        override val superProperties: Map<String, Any> = mapOf("source" to source)
    }

    /** The feed was opened from source. */
    class TapOnFeed(source: analytics.SourceName) : AnalyticsEvent() {
        override val eventName: String = "tap_on_feed"
        override val superProperties: Map<String, Any> = mapOf("source" to source.sourceName)
    }

    /** A story of the feed's stories carousel was tapped. */
    class StoryEvent(story: com.jalverex.fever.data.model.story.Story) : AnalyticsEvent() {
        override val eventName: String = "story_event"
        override val superProperties: Map<String, Any> = mapOf(
            analytics.PropertyName.STORY_ID.propertyName to story.id,
            analytics.PropertyName.STORY_TITLE.propertyName to story.title,
            analytics.PropertyName.STORY_POSTER.propertyName to story.posterName,
            analytics.PropertyName.STORY_CTA_TEXT.propertyName to story.buttonText,
        )
    }

    /** The feed's video carousel was swiped back to an earlier page. */
    object MultipleVideoSwipePrevious : AnalyticsEvent() {
        override val eventName: String = "multiple_video_swipe_previous"
    }

    /** The feed's video carousel was swiped on to a later page. */
    object MultipleVideoSwipeNext : AnalyticsEvent() {
        override val eventName: String = "multiple_video_swipe_next"
    }

    /** The list was pulled down to reload it, on the screen named by eventSource. */
    class PullToRefresh(context: android.content.Context, eventSource: String) : AnalyticsEvent() {
        override val eventName: String = "pull_to_refresh"
        override val superProperties: Map<String, Any> = mapOf(analytics.PropertyName.EVENT_SOURCE.propertyName to eventSource)
    }

    /** The filters button was tapped on source. */
    class TapOnFilterButton(source: String) : AnalyticsEvent() {
        override val eventName: String = "tap_on_filter_button"
        override val superProperties: Map<String, Any> = mapOf("source" to source)
    }

    /** The screen named by source came into view. */
    class TrackSource(source: analytics.SourceName) : AnalyticsEvent() {
        override val eventName: String = "track_source"
        override val superProperties: Map<String, Any> = mapOf("source" to source.sourceName)
    }

    // The contacts picker's and the ticket transfer's events.

    /** The transfer button of a ticket was tapped, from source. */
    class SourceEnumEvent(source: ShareSource) : AnalyticsEvent() {
        override val eventName: String = "source_enum_event"
        override val superProperties: Map<String, Any> = mapOf("source" to source.value)
    }

    /** Every contact of the picker was selected, on source. */
    class SourceWithExtrasEvent(source: String, paramsProvider: params.ParamsProvider) : AnalyticsEvent() {
        override val eventName: String = "source_with_extras_event"
        override val superProperties: Map<String, Any> = mapOf("source" to source) + paramsProvider.provide()
    }

    /** A contact of the picker was selected or unselected, on source. */
    class ContactEvent(action: ContactAction, contactType: ContactType, source: String, paramsProvider: params.ParamsProvider) : AnalyticsEvent() {
        enum class ContactType { ADDRESS_BOOK, CLOSE_FRIEND }
        enum class ContactAction { ENABLE, DISABLE }

        override val eventName: String = "contact_event"
        override val superProperties: Map<String, Any> =
            mapOf("action" to action.name.lowercase(), "contact_type" to contactType.name.lowercase(), "source" to source) + paramsProvider.provide()
    }

    /** The invite to take a transferred ticket was loaded, for the ticket. */
    class LoadTicketTransferInvite(ticketId: String, source: String) : AnalyticsEvent() {
        override val eventName: String = "load_ticket_transfer_invite"
        override val superProperties: Map<String, Any> = mapOf("ticket_id" to ticketId, "source" to source)
    }

    /** The address book was opened, on source. */
    class ScreenEvent(source: String, paramsProvider: params.ParamsProvider) : AnalyticsEvent() {
        override val eventName: String = "screen_event"
        override val superProperties: Map<String, Any> = mapOf("source" to source) + paramsProvider.provide()
    }

    /** The contacts search was tapped. */
    object TapOnSearchContacts : AnalyticsEvent() {
        override val eventName: String = "tap_on_search_contacts"
    }

    /** A contacts search result was picked: the query and how many contacts matched it. */
    class SearchContactsQuery(query: String, resultCount: Int) : AnalyticsEvent() {
        override val eventName: String = "search_contacts_query"
        override val superProperties: Map<String, Any> = mapOf("query" to query, "result_count" to resultCount)
    }

    /** The number of selected contacts changed, on source. */
    class FriendsCountEvent(count: Int, source: String) : AnalyticsEvent() {
        override val eventName: String = "friends_count_event"
        override val superProperties: Map<String, Any> = mapOf("count" to count, "source" to source)
    }

    /** The ticket transfer screen was shown for a ticket with its transferable count. */
    class TicketTransferCreateView(planId: Long, availableTickets: Int, ticketId: Long) : AnalyticsEvent() {
        override val eventName: String = "ticket_transfer_create_view"
        override val superProperties: Map<String, Any> = mapOf("plan_id" to planId, "tickets_available" to availableTickets, "ticket_id" to ticketId)
    }

    /** Creating the transfer was tapped for numTickets of the ticketsAvailable. */
    class TicketTransferCreateTapOnCreate(numTickets: Int, ticketsAvailable: Int) : AnalyticsEvent() {
        override val eventName: String = "ticket_transfer_create_tap_on_create"
        override val superProperties: Map<String, Any> = mapOf("tickets_to_transfer" to numTickets, "tickets_available" to ticketsAvailable)
    }

    /** Changing the number of tickets to transfer was tapped on the transfer link. */
    class TicketTransferCreateTapOnChangeNumber(ticketsAvailable: Int) : AnalyticsEvent() {
        override val eventName: String = "ticket_transfer_create_tap_on_change_number"
        override val superProperties: Map<String, Any> = mapOf("tickets_available" to ticketsAvailable)
    }

    /** Sharing was attempted: what is shared, from where, and which object it is about. */
    class AttemptShare(shareTarget: ShareTarget, source: ShareSource, relatedObject: String, parameters: app.search3.Parameters? = null) : AnalyticsEvent() {
        override val eventName: String = "attempt_share"
        override val superProperties: Map<String, Any?> =
            mapOf("target" to shareTarget.value, "source" to source.value, "related_object" to relatedObject) + (parameters?.params ?: emptyMap())
    }

    // Checkout's payment summary and the ticket preview after it.

    /** The payment summary was left and its cart cleared. */
    class SummaryPurchaseCancel(bookingInfo: app.booking.model.BookingInfo, trackingInfo: app.search3.Parameters, transactionId: String?, attemptId: String?) : AnalyticsEvent() {
        override val eventName: String = "summary_purchase_cancel"
        override val superProperties: Map<String, Any?> = trackingInfo.params +
            mapOf("plan_id" to bookingInfo.purchaseProcessData.planId, "cart_id" to bookingInfo.shoppingCart.cartId, "transaction_id" to (transactionId ?: ""), "attempt_id" to (attemptId ?: ""))
    }

    /** A step taken from the preview of a ticket just bought: to the ticket, to the wallet, or closing it. */
    class PurchaseFlowEvent(action: PreviewAction, bookingInfo: app.booking.model.BookingInfo, ticketId: Long) : AnalyticsEvent() {
        enum class PreviewAction(val value: String) { GO_TO_TICKET("go_to_ticket"), GO_TO_WALLET("go_to_wallet"), CLOSE("close") }

        override val eventName: String = "ticket_preview_action"
        override val superProperties: Map<String, Any?> =
            mapOf("action" to action.value, "plan_id" to bookingInfo.purchaseProcessData.planId, "ticket_id" to ticketId)
    }

    /** The preview of a ticket just bought was shown. */
    class TicketPreviewShown(
        bookingInfo: app.booking.model.BookingInfo, ticketId: Long, source: String?, purchaseSource: String?,
        isTransferable: Boolean?, trackingInfo: app.search3.Parameters?, transactionId: String?, attemptId: String?,
    ) : AnalyticsEvent() {
        override val eventName: String = "ticket_preview_shown"
        override val superProperties: Map<String, Any?> = trackingInfo?.params.orEmpty() + mapOf(
            "plan_id" to bookingInfo.purchaseProcessData.planId, "ticket_id" to ticketId, "source" to source, "purchase_source" to purchaseSource,
            "is_transferable" to isTransferable, "transaction_id" to (transactionId ?: ""), "attempt_id" to (attemptId ?: ""),
        )
    }
}
