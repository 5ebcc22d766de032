/*
 * Composable wrapper that shows the given message in an information banner spanning the full
 * width.
 */
package com.jalverex.fever.events.plan.ui.fragment.userselection

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import banner.InformationBanner

internal class InformationBannerLambda(private val message: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The chained padding gives 16dp on the left and right and 16dp on top, with none at the
        // bottom.
        InformationBanner(
            message,
            Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 16.dp),
        )
    }
}
