/*
 * Names the keys of event properties: each constant holds the exact string sent, and toString
 * returns that string, so a constant used in a string template gives, say, plan_id for PLAN_ID
 * rather than the constant name. Constant names and sent strings often differ, and several
 * constants share one string, so a key seen in received data can map back to more than one
 * constant; search by the string as well as by the name before renaming or reusing one.
 */
package analytics

enum class PropertyName(val propertyName: String) {
    // Login Events
    LOGIN_SOURCE("source"),
    LOGIN_PREVIOUS_AUTH_METHOD("previous_auth_method"),
    /**
     * Sends plan, the same key as TARGET_PLAN; events using either constant carry an identical
     * key.
     */
    PLAN("plan"),
    PLAN_ID("plan_id"),
    PLAN_ID_LIST("plan_id_list"),
    PRODUCT_ID("product_id"),
    CART_ID("cart_id"),
    TRANSACTION_ID("transaction_id"),
    ATTEMPT_ID("attempt_id"),
    PLAN_NAME("plan_name"),
    TICKET_COUNT("ticket_count"),
    /**
     * Sends ticket_preview, without the target prefix of the constant name.
     */
    TARGET_TICKET_PREVIEW("ticket_preview"),
    VIDEO_ID("video_id"),
    TARGET_PLAN("plan"),
    /**
     * Sends the generic key message, not a name tied to the dialog.
     */
    PREPARE_BOOK_DIALOG_MESSAGE("message"),
    PLAN_DETAIL_LAST_MODULE_PARAM("modules"),
    /**
     * The what, where, when, sorting and taxonomies filters each have a name and an id key, built
     * as prefix plus _filter_name or _filter_id.
     */
    WHAT_FILTER_NAME("what_filter_name"),
    WHAT_FILTER_ID("what_filter_id"),
    WHERE_FILTER_NAME("where_filter_name"),
    WHERE_FILTER_ID("where_filter_id"),
    WHEN_FILTER_NAME("when_filter_name"),
    WHEN_FILTER_ID("when_filter_id"),
    SORTING_FILTER_NAME("sorting_filter_name"),
    SORTING_FILTER_ID("sorting_filter_id"),
    TAXONOMIES_FILTER_NAME("taxonomies_filter_name"),
    TAXONOMIES_FILTER_ID("taxonomies_filter_id"),
    PAGE("page"),
    RANDOMIZE("randomize"),
    PAGE_SIZE("page_size"),
    SUCCESSFUL_RESPONSE("successful_response"),
    EVENT_SOURCE("event_source"),
    FEED_SOURCE("feed_source"),
    PUSH_NOTIFICATIONS_IN_DEVICE("push_notifications_in_device"),
    CHANNELS_ENABLED("channels_enabled"),
    ACTION("action"),
    ACTION_STATE("action_state"),
    CATEGORY("category"),
    HAS_VIDEO("has_video"),
    IS_TIMELESS("is_timeless"),
    PRICE("price"),
    SESSION_ID("session_id"),
    SESSIONS("sessions"),
    /**
     * The sent string says tickets, plural, unlike the constant name, so match it exactly when
     * querying data.
     */
    SESSIONS_AND_TICKET_COUNT("sessions_and_tickets_count"),
    PLAN_TYPE("plan_type"),
    IS_GIVEAWAY("is_giveaway"),
    /**
     * Sends prepaid alone, and PLAN_RSVP sends rsvp alone; neither keeps the plan prefix.
     */
    PLAN_PREPAID("prepaid"),
    PLAN_RSVP("rsvp"),
    CURRENCY("currency"),
    PLACE_ID_LIST("place_id_list"),
    PLACE_NAME_LIST("place_name_list"),
    FEED_INDEX("feed_index"),
    TICKET_ID("ticket_id"),
    ORDER_ID("order_id"),
    IS_TRANSFERABLE("is_transferable"),
    TOTAL_PRICE("total_price"),
    TOTAL_PRICE_WITHOUT_VOUCHER("total_price_without_voucher"),
    HAS_QR("has_qr"),
    HAS_FEVER_VALIDATION("has_fever_validation"),
    TARGET_TYPE("target_type"),
    TARGET_ID("target_id"),
    URL("url"),
    SEARCH_ITEM("search_item"),
    SEARCH_ITEM_INDEX("search_item_index"),
    /**
     * Sends query, while CURRENT_SEARCH_QUERY sends search_query; the two are separate keys
     * despite the similar names.
     */
    SEARCH_QUERY("query"),
    SEARCH_TAXONOMY("taxonomy_name"),
    SEARCH_RESULT_COUNT("search_result_count"),
    SEARCH_QUERIES("search_queries"),
    NUMBER_OF_FRIENDS("number_of_friends"),
    CURRENT_SEARCH_QUERY("search_query"),
    SEARCH_ITEM_ID("search_item_id"),
    SEARCH_ITEM_TYPE("search_item_type"),
    HAS_PAYMENT_METHODS("has_payment_methods"),
    LOADED_PAYMENT_METHODS("loaded_payment_methods"),
    NOT_LOADED_PAYMENT_METHODS("not_loaded_payment_methods"),
    FAILED_PAYMENT_METHODS("failed_payment_methods"),
    TOTAL_LOADED_PAYMENT_METHODS("total_loaded_payment_methods"),
    TOTAL_NOT_LOADED_PAYMENT_METHODS("total_not_loaded_payment_methods"),
    TOTAL_FAILED_PAYMENT_METHODS("total_failed_payment_methods"),

    PAYMENT_METHOD("payment_method"),
    PAYMENT_METHOD_ID("payment_method_id"),
    CARD_BRAND("card_brand"),
    PARTNER_ID("partner_id"),
    /**
     * Sends payment_gateway, while CHECKOUT_PAYMENT_GATEWAY sends just gateway, so the two are
     * different keys.
     */
    PAYMENT_GATEWAY("payment_gateway"),
    PAYMENT_TYPE("payment_type"),
    USER_PAYMENT("user_payment"),
    PURCHASE_SOURCE("purchase_source"),
    /**
     * Sends index, shared with CAROUSEL_PLAN_INDEX.
     */
    PURCHASE_INDEX("index"),
    IS_MANUAL_LOGIN("is_manual_login"),
    IS_SEAMLESS("is_seamless"),
    IS_NEW_USER_PARAM("is_new_user"),
    EMAIL("email"),
    LOGIN_SERVICE("service"),
    IS_FIRST_TIME("is_first_time"),
    PLAN_COUNTRY_CODE("plan_country_code"),
    PLAN_IMPRESSIONS_FOR_YOU("plan_impressions_for_you"),
    PLAN_IMPRESSIONS_MAP("plan_impressions_map"),
    STORIES_IMPRESSIONS("stories_impressions"),
    /**
     * Same string as EventName.ADDED_PAYMENT_INFO, here used as a property key rather than an
     * event name.
     */
    ADDED_PAYMENT_INFO("added_payment_info"),
    ACTION_DELETE("delete"),
    ACTION_EDIT("edit"),
    ACTION_COMPLETE("complete"),
    ACTION_ENABLE("enable"),
    ACTION_DISABLE("disable"),
    /**
     * Sends not_allowed, the same string as NOT_ALLOWED.
     */
    ACTION_DENIED("not_allowed"),
    ACTION_OK("ok"),
    ACTION_CLOSE("close"),
    ACTION_CANCEL("cancel"),
    ACTION_SAVE("save"),
    ACTION_ADD("add"),
    ACTION_REMOVE("remove"),
    ACTION_SUCCESS("success"),
    /**
     * fail and failure are two distinct strings, so ACTION_FAIL and ACTION_FAILURE cannot be
     * swapped without changing the data sent.
     */
    ACTION_FAIL("fail"),
    ACTION_FAILURE("failure"),
    ACTION_GO_TO_SETTINGS("go_to_settings"),
    ACTION_REMIND_ME_LATER("remind_me_later"),
    OLD_EMAIL("old_email"),
    NEW_EMAIL("new_email"),
    AVAILABLE_VOUCHERS("available_vouchers"),
    UNAVAILABLE_VOUCHERS("unavailable_vouchers"),
    VOUCHER_LIST("voucher_list"),
    VOUCHER_CODE("voucher_code"),
    TARGET_VOUCHER("voucher"),
    SURCHARGE_PER_TRANSACTION("surcharge_per_transaction"),
    HAS_ADD_ONS("has_add_ons"),
    ADDONS_CATEGORY_LIST("add_ons"),
    ADDONS_LABELS_LIST("add_ons_session_labels"),
    HAS_ABOUT_THE_VENUE("has_about_the_venue"),
    STEP("step"),
    /**
     * Sends type, also sent by TOOLTIP_TYPE and TYPE.
     */
    GAME_TYPE("type"),
    THEME("theme"),
    CONTENT("content"),
    USER_SCROLLED("user_scrolled"),
    SECTIONS_VIEWED_BEFORE_TAP("sections_viewed_before_tap"),
    WALLET_ID("wallet_id"),
    IS_EMPTY("is_empty"),
    LATITUDE("latitude"),
    LONGITUDE("longitude"),
    PERMISSION_NAME("permission_name"),
    POSITION("position"),
    SEARCH_CITY("search_city"),
    SEARCH_RESULT_CITY("search_result_city"),
    ZIP_CODE("zip_code"),
    SUMMARY_CHEVRON_EXPAND("expand"),
    /**
     * Sends source, exactly like LOGIN_SOURCE; the constants differ in Kotlin but yield one key in
     * sent data.
     */
    CHECKOUT_SOURCE("source"),
    CHECKOUT_USER_ERROR("user_error"),
    CHECKOUT_PAYMENT_GATEWAY("gateway"),
    CHECKOUT_ERROR_MESSAGE("error_message"),
    LOYALTY_CASHBACK_EARNED("cashback_earned"),
    LOYALTY_POINTS_EARNED("points_earned"),
    TYPE_DISCOUNT("type_discount"),
    POINTS_APPLIED("points_applied"),
    POINTS_WALLET("points_wallet"),
    POINTS_STEPS("points_steps"),
    CREATION_DATE("creation_date"),
    CHAT_ID("chat_id"),
    IS_MANUAL("is_manual"),
    RECIPIENTS("recipients"),
    TARGET_CHAT("chat"),
    TARGET_INVITE_TO_FEVER("invite_to_fever"),
    TYPE_OF_CONTACT("type_of_contact"),
    /**
     * Sends address_book, the same string as ADDRESS_BOOK.
     */
    CONTACT_TYPE_ADDRESS_BOOK("address_book"),
    CONTACT_TYPE_CLOSE_FRIENDS("close_friends"),
    HAS_FRIENDS("has_friends"),
    SEARCH_FILTER_NAME("filter_name"),
    ERROR_TYPE("error_type"),
    ERROR_NAME("error_name"),
    /**
     * Sends error_code; CHECKOUT_USER_ERROR, CHECKOUT_ERROR_MESSAGE and PURCHASE_ERROR_DESCRIPTION
     * likewise drop their prefix in the sent string.
     */
    CHECKOUT_ERROR_CODE("error_code"),
    PURCHASE_ERROR_DESCRIPTION("error_description"),
    BACKEND_ERROR("backend_error"),
    /**
     * The sent string starts with the digit 3, which the constant name spells out as THREE_D.
     */
    THREE_D_SECURE_ERROR("3ds_error"),
    ACTION_LOYALTY_INFO("loyalty_info"),
    ACTION_LOYALTY_STATUS("loyalty_status"),
    LOYALTY_STATUS_ENTRY("entry"),
    CHOSEN_CITY("chosen_city"),
    ACTIVE_CITY("active_city"),
    CITY_CODE("city_code"),
    TRACK_ID("track_id"),
    REFERRAL_CODE("referral_code"),
    SHARED_ON("shared_on"),
    TYPE_OTHER("other"),
    ORGANIC_APP("organic_app"),
    LAUNCH_CONDITION("launch_condition"),
    PURCHASE_CONDITION("purchase_condition"),
    RATING("rating"),
    MAP_LONGITUDE("map_longitude"),
    MAP_LATITUDE("map_latitude"),
    MAP_RADIUS("map_radius"),
    ON_USER_LOCATION("on_user_location"),
    POI_COUNT("poi_count"),
    NOT_ALLOWED("not_allowed"),
    SEARCH_STRING("search_string"),
    STORY_ID("story_id"),
    STORY_TITLE("story_title"),
    /**
     * Sends story_poster_name, with a name suffix the constant lacks.
     */
    STORY_POSTER("story_poster_name"),
    STORY_CTA_TEXT("story_cta_text"),
    TOOLTIP_TYPE("type"),
    TOOLTIP_PROFILE("profile"),
    TOOLTIP_COLLECTION("collection"),
    TOOLTIP_SHARE("share_plan"),
    TOOLTIP_PRE_PURCHASE("pre_purchase"),
    TOOLTIP_URGENCY_PLAN_DETAIL("urgency_plan_detail"),
    CAROUSEL_KIND("carousel_kind"),
    CAROUSEL_TRACK_ID("carousel_track_id"),
    CAROUSEL_INDEX("carousel_index"),
    /**
     * Sends subtype_index without the carousel prefix, unlike CAROUSEL_KIND and CAROUSEL_INDEX.
     */
    CAROUSEL_SUBTYPE_INDEX("subtype_index"),
    CAROUSEL_NAME("carousel_name"),
    /**
     * Sends index, the same key as PURCHASE_INDEX.
     */
    CAROUSEL_PLAN_INDEX("index"),
    CAROUSEL_FEED_ITEM_LABEL("feed_item_label"),
    CAROUSEL_WPF_ID("carousel_wpf_id"),
    FEED_TRACKER_ID("feed_tracker_id"),
    FEED_RECOMMENDER_EXPERIMENTS("feed_recommender_experiments"),
    ORIGIN("origin"),
    VARIATION("variation"),
    PACK_SKU("pack_sku"),
    PACK_COUNT("pack_count"),
    AMOUNT("amount"),
    VARIANT_OPTION_ID("variant_option_id"),
    VARIANT_ID("variant_id"),

    // Shortcut Source Values
    SHORTCUT_TYPE("shortcut_type"),
    /**
     * Sends ticket_detail, the same string as SourceName.SOURCE_TICKET_DETAIL; SHORTCUT_CHAT
     * likewise matches SourceName.SOURCE_CHAT_DETAIL.
     */
    SHORTCUT_TICKET("ticket_detail"),
    SHORTCUT_CHAT("chat_detail"),
    TRANSFER_LINK("transfer_link"),
    TICKETS_AVAILABLE("tickets_available"),
    TICKETS_TO_TRANSFER("tickets_to_transfer"),

    // Type Values
    FACEBOOK("facebook"),
    ADDRESS_BOOK("address_book"),
    TYPE("type"),

    // Experiments
    EXPERIMENT_NAME("Experiment name"),
    /**
     * Unlike the snake_case keys elsewhere, EXPERIMENT_NAME and VARIANT_NAME send strings with a
     * capital letter and a space, so they must be matched exactly.
     */
    EXPERIMENT_TAGS("experiment_tags"),
    VARIANT_NAME("Variant name"),

    COUNT_TIMES("count_times"),

    ACTIVE_DAYS_LEFT("active_days_left"),
    MONTH_LABEL("month_label"),

    ATTEMPT_RESULT("attempt_result"),
    FAIL_REASON("fail_reason"),
    DETAIL("detail"),

    PAYMENT_AMOUNT("payment_amount"),
    USER_MESSAGE("user_message"),

    STATUS("status"),

    COUNTRY_PREFIX("country_prefix"),

    DATE_FILTER_TYPE("date_filter_type"),
    START_DATE_FILTER("start_date_filter"),
    END_DATE_FILTER("end_date_filter"),
    MORE_INFO_OPENED("more_info_opened"),

    SECTION_NAME("section_name"),

    DESTINATION("destination"),
    /**
     * The semicolon ends the entry list and is required because the enum declares a member after
     * it; the trailing comma before it is allowed.
     */
    ;

    /**
     * Returning propertyName makes the constant print as its key, so passing it where a String is
     * built from toString needs no .propertyName.
     */
    override fun toString(): String {
        return propertyName
    }
}
