package formatting

import app.support.formatCurrency as formatInLocale

/** Formats [amount] in [currency] for the device locale, as the installment summaries show it. */
fun formatCurrency(amount: Number, currency: String?): String = formatInLocale(amount, currency = currency)
