package selector

/** The summary's change-payment-method sheet is driven by the selector's view model. */
typealias PaymentMethodBottomSheetPresenter = app.payment.select.SelectPaymentMethodViewModel
