/*
 * Suspend block taking a CoroutineScope that hands the authorization result captured at
 * construction to the view model's onJalvenexAuthorizationResult.
 */
package com.jalverex.fever.payment.ui

import kotlinx.coroutines.CoroutineScope
import jalvenex.JalvenexAuthorizationResult

internal class SummaryCoroutine(private val fragment: SummaryFragment,
                                private val action: JalvenexAuthorizationResult) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.onJalvenexAuthorizationResult(action)
    }
}
