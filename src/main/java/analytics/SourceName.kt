package analytics

// EVENT_SOURCE values
enum class SourceName(val sourceName: String) {
    // Source for any plan in any feed
    SOURCE_FOR_YOU("for_you"),
    /**
     * Each entry's string is what is sent under the EVENT_SOURCE key; several strings also appear
     * in PropertyName and PropertyValue, such as "feed" and "ticket_list".
     */
    SOURCE_FEATURED_FEED("featured_feed"),
    SOURCE_DISCOVERY_FEED("discovery_feed"),

    // Source for filter / filter view
    SOURCE_FILTERS_VIEW("filters_view"),
    SOURCE_FILTER("filter"),

    // Source for Plan Detail Page
    SOURCE_CAROUSEL("carousel"),
    SOURCE_PLAN_DETAIL("plan_detail"),
    SOURCE_PLAN_DETAIL_SHARE_BANNER("plan_detail_share_banner"),

    // Main Tab Bar
    SOURCE_MAIN_TAB_BAR("main_tab_bar"),
    SOURCE_OWN_PROFILE("own_profile"),
    SOURCE_LOYALTY_VIEW("loyalty_view"),

    // Source for Own Profile
    SOURCE_TICKET_LIST("ticket_list"),
    SOURCE_WALLET_LIST("wallet_list"),
    SOURCE_TICKET_DETAIL("ticket_detail"),
    SOURCE_PREVIEW("preview"),
    SOURCE_OWN_PROFILE_SECTION("own_profile_section"),
    SOURCE_SETTINGS("settings"),
    SOURCE_PURCHASE_SUMMARY("purchase_summary"),
    SOURCE_VOUCHER("voucher"),

    // Source for other screens
    SOURCE_SEARCH("search"),
    SOURCE_SEARCH_RESULT("search_result"),
    SOURCE_AGGREGATED_SEARCH_RESULT("aggregated_search_result"),
    SOURCE_CHAT_LIST("chat_list"),
    SOURCE_CHAT_DETAIL("chat_detail"),
    SOURCE_CHAT_INFO("chat_info"),
    SOURCE_INVITE_OR_SHARE("invite_or_share"),
    SOURCE_INVITE_CONTACTS("invite_contacts"),
    SOURCE_INVITE_TO_FEVER("invite_to_fever"),
    SOURCE_NOTIFICATIONS("notifications"),

    // Source for sharing
    SOURCE_FACEBOOK("facebook"),
    SOURCE_WHATSAPP("whatsapp"),
    SOURCE_TWITTER("twitter"),
    SOURCE_ALL("all"),

    SOURCE_CLOSED("closed"),
    SOURCE_BACKGROUND("background"),

    SOURCE_ONBOARDING("onboarding"),

    SOURCE_CITY_SELECTOR("city_selector"),
    SOURCE_FEED("feed"),

    // Dashboard
    SOURCE_FRIENDS_ACTIVITY_TOOLBAR("friends_activity_toolbar"),
    /**
     * The string differs from the constant name, which says "banner" rather than
     * "dashboard_referral_banner".
     */
    SOURCE_FRIENDS_ACTIVITY_BANNER("friends_dashboard_referral_banner"),
    SOURCE_NO_FRIENDS_REF_BANNER("no_friends_referral_banner"),

    SOURCE_AGREEMENTS("agreements"),

    SOURCE_LOGIN_VIEW("login_view"),

    // Loyalty onboarding
    SOURCE_LOYALTY_ONBOARDING("loyalty_onboarding"),

    SOURCE_TICKET_PREVIEW("ticket_preview"),

    // Source for legal info in settings
    SOURCE_USER_LEGAL_SETTINGS("user_legal_settings"),

    // Source for open the plan detail map
    SOURCE_MAP("map"),

    // Source for deep link
    SOURCE_DEEP_LINK("deep_link"),

    // Source for story
    SOURCE_STORIES("stories"),

    // Source for home screen quick action
    SHORTCUT("shortcut"),

    /**
     * Unlike most entries, this and the ones that follow carry no SOURCE_ prefix, so search by
     * string as well as by name.
     */
    TRANSFER_LINK("transfer_link"),

    TICKET_TRANSFER("ticket_transfer"),
    TICKET_EXCHANGE("ticket_exchange"),
    FRIENDS_ACTIVITY("friends_activity"),
    // Source for IG story card
    INSTAGRAM_STORY_CARD("instagram_story_card"),

    // Source for plans preferences onboarding
    SOURCE_PLANS_RECOMMENDER_ONBOARDING("plans_recommender_onboarding"),

    // Source view map
    SOURCE_PLAN_VIEW_MAP("plan_view_map"),

    // Unknown event source
    SOURCE_UNKNOWN("unknown");

    /** The string sent under the EVENT_SOURCE key, under the name the chat screen reads it by. */
    val value: String get() = sourceName
}
