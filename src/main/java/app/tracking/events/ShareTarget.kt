/*
 * Names the destinations a share can go to, each tied to the name string of an
 * analytics.PropertyName constant through value.
 */
package app.tracking.events

enum class ShareTarget(val value: String) {
    TICKET_PREVIEW(analytics.PropertyName.TARGET_TICKET_PREVIEW.propertyName),
    TRANSFER_LINK(analytics.PropertyName.TRANSFER_LINK.propertyName),
    CHAT(analytics.PropertyName.TARGET_CHAT.propertyName),
    PLAN(analytics.PropertyName.TARGET_PLAN.propertyName),
    VOUCHER(analytics.PropertyName.TARGET_VOUCHER.propertyName),
    INVITE_TO_FEVER(analytics.PropertyName.TARGET_INVITE_TO_FEVER.propertyName)
}
