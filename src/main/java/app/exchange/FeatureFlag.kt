/*
 * Lists the feature flags as a sealed hierarchy, so a when over FeatureFlag must cover every flag.
 * Each flag passes its experiment title to Toggle, and every title contains ANDROID. Settings that
 * belong to a flag are FlagVariable instances nested inside it. Each is read by its title key and
 * its ValueType: JSON for lists of codes or ids, Integer for counts and positions, String for
 * identifiers and versions, Boolean for switches.
 */
package app.exchange

import app.control.Toggle
import app.control.Variable
import app.control.Variable.ValueType

/**
 * The app's feature flags, each known to the experiment service by its [title]. Flags that carry
 * settings name them as nested variables.
 */
sealed class FeatureFlag(override val title: String) : Toggle() {

    /** A setting carried by a flag, known by its [title] and read as [type]. */
    open class FlagVariable(override val title: String, private val type: ValueType) : Variable() {
        /**
         * Returns the ValueType given at construction, which tells the reader of the variable how
         * to parse its value.
         */
        override fun isVisible(): ValueType = type
    }

    data object AutoApplyVoucher : FeatureFlag("AUTO_APPLY_VOUCHER_ANDROID")
    data object BannersFeedAndroid : FeatureFlag("BANNERS_FEED_ANDROID")
    data object CalendarSelector : FeatureFlag("CALENDAR_SELECTOR_ANDROID")
    data object CategoryPage : FeatureFlag("CATEGORY_PAGE_ANDROID")
    data object DeactivateTransferTicketBySms : FeatureFlag("DEACTIVATE_TRANSFER_TICKET_BY_SMS_ANDROID") {
        /**
         * A class rather than an object, so each reader creates its own instance; its
         * country_codes value is read as JSON.
         */
        class DeactivateTransferTicketBySmsCountries : FlagVariable("country_codes", ValueType.JSON)
    }
    data object DeleteWithEmail : FeatureFlag("DELETE_WITH_EMAIL_ANDROID")
    data object ExpAndroidAboutTheVenue : FeatureFlag("EXP_ANDROID_ABOUT_THE_VENUE")
    data object ExpAndroidAddOns : FeatureFlag("EXP_ANDROID_ADD_ONS")
    data object ExpAndroidGifPerformance : FeatureFlag("EXP_ANDROID_GIF_PERFORMANCE")
    data object ExpAndroidPreviousDaysStartEvent : FeatureFlag("EXP_ANDROID_PREVIOUS_DAYS_START_EVENT") {
        object ExpAndroidPreviousDaysParams {
            /**
             * Nested under a params object; remaining_days is read as an integer.
             */
            data object ExpAndroidPreviousDaysRemainingDays : FlagVariable("remaining_days", ValueType.Integer)
        }
    }
    data object ExpAndroidScreenShotTicketLocked : FeatureFlag("EXP_ANDROID_SCREEN_SHOT_TICKET_LOCKED")
    data object FeedCategoriesCarouselAndroid : FeatureFlag("FEED_CATEGORIES_CAROUSEL_ANDROID") {
        object FedCategoriesCarouselParams {
            /**
             * The category ids are read as a JSON value under the category_ids key.
             */
            data object FeedCategoriesCarouselCategoryIds : FlagVariable("category_ids", ValueType.JSON)
        }
    }
    data object FeverClub : FeatureFlag("FEVER_CLUB_ANDROID")
    data object FreeSelectionMap2 : FeatureFlag("FREE_SELECTION_MAP2_ANDROID")
    data object GrowthTopNavReferral : FeatureFlag("GROWTH_TOP_NAV_REFERRAL_ANDROID")
    data object HidePartnersCarousel : FeatureFlag("HIDE_PARTNERS_CAROUSEL_ANDROID")
    data object Loyalty : FeatureFlag("LOYALTY_ANDROID")
    data object LoyaltyPointsPlanView : FeatureFlag("LOYALTY_POINTS_PLAN_VIEW_ANDROID")
    data object LoyaltyProfileSection : FeatureFlag("LOYALTY_PROFILE_SECTION_ANDROID")
    data object LoyaltyProgram : FeatureFlag("LOYALTY_PROGRAM_ANDROID")
    data object MissingUserInfoSimplified : FeatureFlag("MISSING_USER_INFO_SIMPLIFIED_ANDROID")
    data object PlanForceOpenWeb : FeatureFlag("PLAN_FORCE_OPEN_WEB_ANDROID")
    data object PlanViewPlanReviews : FeatureFlag("PLAN_VIEW_PLAN_REVIEWS_ANDROID")
    data object PlatformDatadog : FeatureFlag("PLATFORM_DATADOG_ANDROID") {
        object PlatformDatadogParams {
            /**
             * These three settings are read as String, String and Integer under the keys
             * application_id, client_token and sample_rate.
             */
            data object PlatformDatadogApplicationId : FlagVariable("application_id", ValueType.String)
            data object PlatformDatadogClientToken : FlagVariable("client_token", ValueType.String)
            data object PlatformDatadogSampleRate : FlagVariable("sample_rate", ValueType.Integer)
        }
    }
    data object PostOnboardingLoyaltyPoints : FeatureFlag("POST_ONBOARDING_LOYALTY_POINTS_ANDROID")
    data object PostWeltaNia : FeatureFlag("POST_WELTA_NIA_ANDROID")
    data object PreWeltaNiaWeb : FeatureFlag("PRE_WELTA_NIA_WEB_ANDROID")
    data object PurchaseAnimation : FeatureFlag("PURCHASE_ANIMATION_ANDROID") {
        /**
         * A class, like DeactivateTransferTicketBySmsCountries; the countries value is read as
         * JSON.
         */
        class PurchaseAnimationParams : FlagVariable("countries", ValueType.JSON)
    }
    data object SeamlessLogin : FeatureFlag("SEAMLESS_LOGIN_ANDROID") {
        object Configs {
            /**
             * The manufacturers value is read as JSON.
             */
            data object SeamlessLoginManufacturers : FlagVariable("manufacturers", ValueType.JSON)
        }
    }
    data object ShortcutsAfterLogin : FeatureFlag("SHORTCUTS_AFTER_LOGIN_ANDROID")
    data object ShowExternalPlanReview : FeatureFlag("SHOW_EXTERNAL_PLAN_REVIEW_ANDROID")
    data object ShowForYouCarousel : FeatureFlag("SHOW_FOR_YOU_CAROUSEL_ANDROID") {
        /**
         * A property of the flag object rather than a nested type, so the same instance is
         * returned each time it is read, typed as Variable.
         */
        val showForYouCarouselVersion: Variable = FlagVariable("version", ValueType.String)
    }
    data object ShowTicketDetailsSeatingSummary : FeatureFlag("SHOW_TICKET_DETAILS_SEATING_SUMMARY_ANDROID")
    data object SocialCloseFriends : FeatureFlag("SOCIAL_CLOSE_FRIENDS_ANDROID")
    data object SuperFeedMultipleVideoCarousel : FeatureFlag("SUPER_FEED_MULTIPLE_VIDEO_CAROUSEL_ANDROID") {
        /**
         * Nested directly in the flag; feed_position is read as an integer.
         */
        data object SuperFeedMultipleVideoCarouselFeedPosition : FlagVariable("feed_position", ValueType.Integer)
    }
    data object TicketDetailTransferTickets : FeatureFlag("TICKET_DETAIL_TRANSFER_TICKETS_ANDROID") {
        object Variant {
            /**
             * native_sharing is the only setting here read as a Boolean.
             */
            data object TicketDetailTransferTicketsNativeSharing : FlagVariable("native_sharing", ValueType.Boolean)
        }
    }
    data object TicketReleaseCondition : FeatureFlag("TICKET_RELEASE_CONDITION_ANDROID")
    data object UserPhotoGallery : FeatureFlag("USER_PHOTO_GALLERY_ANDROID")
    data object WpfRandomization : FeatureFlag("WPF_RANDOMIZATION_ANDROID")
}
