/*
 * Draws BannerView with the given text as its title, and BannerComposable wraps it in the theme.
 */
package com.jalverex.fever.events.plan.ui.fragment.userselection

import androidx.compose.runtime.Composable
import banner.BannerView

internal class BannerTextComposable(val text: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BannerView(title = text)
    }
}
