package app.payment

import checkout.eligibility.KcpButtonsChecker
import icons.PaymentIcons
import org.koin.core.context.GlobalContext

/**
 * Returns the title string resource ID based on KCP button feature checker state.
 */
fun titleResId(
    kcpButtonsFeatureChecker: KcpButtonsChecker = GlobalContext.get().get()
): Int {
    // With no argument, the checker is resolved from the global Koin container, which must be
    // started before this call.
    return if (kcpButtonsFeatureChecker.isEnabled()) {
        PaymentIcons.kcpButtonsTitle
    } else {
        PaymentIcons.defaultTitle
    }
}
