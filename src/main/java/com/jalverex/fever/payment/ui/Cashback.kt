/*
 * Cashback reward shown in the summary, with amount, currency and locale.
 */
package com.jalverex.fever.payment.ui

import java.util.Locale

data class Cashback(
    val title: String,
    val levelIcon: String,
    val amount: Double,
    val currency: String,
    val locale: Locale
) : SummaryState.Reward
