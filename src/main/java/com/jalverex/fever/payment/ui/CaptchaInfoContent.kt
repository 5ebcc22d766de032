/*
 * Composable content that shows CaptchaInformation with 16dp padding only when the captured
 * state's shouldShowCaptchaInformation is true, and emits nothing otherwise.
 */
package com.jalverex.fever.payment.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import captcha.CaptchaInformation

internal class CaptchaInfoContent(private val state: SummaryState) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (state.shouldShowCaptchaInformation) CaptchaInformation(
            Modifier.padding(16.dp)
        )
    }
}
