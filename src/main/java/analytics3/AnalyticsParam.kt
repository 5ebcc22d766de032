/*
 * Lists the parameter keys that can go with analytics events, covering plan, city, price, voucher,
 * ticket, cart and order details.
 */
package analytics3

enum class AnalyticsParam {
    PLAN_ID,
    PLAN_NAME,
    PLAN_TITLE,
    PLAN_CATEGORY,
    SESSION_PRICE,
    CITY_CODE,
    CITY_COUNTRY,
    URL_CAMPAIGN,
    TICKET_COUNT,
    PRICE,
    TOTAL_PRICE,
    TOTAL_PRICE_WITHOUT_VOUCHER,
    VOUCHER_CODE,
    TICKET_ID,
    CURRENCY,
    IS_PAYMENT_INFO_ADDED,
    ACTION,
    SEARCH_LABEL,
    SUCCESS_RESPONSE,
    CART_ID,
    ORDER_ID,
    START_DATE,
    FEE_AMOUNT,
    DISCOUNT,
}
