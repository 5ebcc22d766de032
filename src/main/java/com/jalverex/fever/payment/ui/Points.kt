/*
 * Points reward shown in the summary; pointsToEarn may be null.
 */
package com.jalverex.fever.payment.ui

data class Points(
    val title: String,
    val levelIcon: String,
    val userPoints: Int,
    val pointsToEarn: Int?
) : SummaryState.Reward
