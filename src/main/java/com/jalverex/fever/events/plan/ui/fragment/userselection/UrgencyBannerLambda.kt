/*
 * Composable wrapper that shows the given message in an urgency banner, laid out like the
 * information banner, at full width with 16dp on the sides and top.
 */
package com.jalverex.fever.events.plan.ui.fragment.userselection

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import banner.UrgencyBanner

internal class UrgencyBannerLambda(private val message: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        UrgencyBanner(
            message,
            Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 16.dp),
        )
    }
}
