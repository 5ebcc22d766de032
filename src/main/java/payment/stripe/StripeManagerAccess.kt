/*
 * The companion holds a shared StripeManagerProvider that callers can read but not reassign.
 */
package payment.stripe

interface StripeManagerAccess {

    companion object {
        var defaultStripeManager: StripeManagerProvider = StripeManagerProvider()
            private set
    }
}
