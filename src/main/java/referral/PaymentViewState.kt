package referral

import androidx.lifecycle.ViewModel

/** The referral success dialog's view model, kept for the dialog across recreation; the dialog asks nothing of it. */
class PaymentViewState : ViewModel()
