/*
 * Lists the places in the app where a share or a navigation can start, each tied to the name
 * string of an analytics.SourceName constant through value. Code that needs to report a source
 * reads value instead of holding its own strings. The enum only forwards those names, so changing
 * a SourceName constant changes what every entry here reports.
 */
package app.tracking.events

import analytics.SourceName

enum class ShareSource(val value: String) {
    FACEBOOK(SourceName.SOURCE_FACEBOOK.sourceName),
    WHATSAPP(SourceName.SOURCE_WHATSAPP.sourceName),
    TWITTER(SourceName.SOURCE_TWITTER.sourceName),
    ALL(SourceName.SOURCE_ALL.sourceName),
    PLAN_DETAIL(SourceName.SOURCE_PLAN_DETAIL.sourceName),
    PLAN_DETAIL_SHARE_BANNER(SourceName.SOURCE_PLAN_DETAIL_SHARE_BANNER.sourceName),
    VOUCHER(SourceName.SOURCE_VOUCHER.sourceName),
    INVITE_CONTACTS(SourceName.SOURCE_INVITE_CONTACTS.sourceName),
    INVITE_TO_FEVER(SourceName.SOURCE_INVITE_TO_FEVER.sourceName),
    /**
     * The fully qualified analytics.SourceName refers to the same type as the imported SourceName
     * used in the entries above.
     */
    SOURCE_TICKET_LIST(analytics.SourceName.SOURCE_TICKET_LIST.sourceName),
    SOURCE_PREVIEW(analytics.SourceName.SOURCE_PREVIEW.sourceName),
    BACKGROUND(analytics.SourceName.SOURCE_BACKGROUND.sourceName),
    CLOSED(analytics.SourceName.SOURCE_CLOSED.sourceName),
    CHAT_LIST(analytics.SourceName.SOURCE_CHAT_LIST.sourceName),
    CHAT_INFO(analytics.SourceName.SOURCE_CHAT_INFO.sourceName),
    INVITE_OR_SHARE(analytics.SourceName.SOURCE_INVITE_OR_SHARE.sourceName),
    /**
     * The constant name here does not match the name of the source it reads, which is
     * SOURCE_NOTIFICATIONS.
     */
    PUSH_NOTIFICATION(analytics.SourceName.SOURCE_NOTIFICATIONS.sourceName),
    ONBOARDING(analytics.SourceName.SOURCE_ONBOARDING.sourceName),
    TICKET_DETAIL(analytics.SourceName.SOURCE_TICKET_DETAIL.sourceName),
    TICKET_PREVIEW(analytics.SourceName.SOURCE_TICKET_PREVIEW.sourceName),
    DEEP_LINK(analytics.SourceName.SOURCE_DEEP_LINK.sourceName),
    /**
     * The last entries read SourceName constants that have no SOURCE_ prefix.
     */
    SHORTCUT(analytics.SourceName.SHORTCUT.sourceName),
    TRANSFER_LINK(analytics.SourceName.TRANSFER_LINK.sourceName),
    TICKET_TRANSFER(analytics.SourceName.TICKET_TRANSFER.sourceName),
    TICKET_EXCHANGE(analytics.SourceName.TICKET_EXCHANGE.sourceName),
    FRIENDS_ACTIVITY(analytics.SourceName.FRIENDS_ACTIVITY.sourceName)
}
