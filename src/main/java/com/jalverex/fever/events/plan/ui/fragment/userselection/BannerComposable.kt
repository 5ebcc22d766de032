/*
 * Renders a banner by wrapping a BannerTextComposable for the given text inside the AppSurface
 * theme.
 */
package com.jalverex.fever.events.plan.ui.fragment.userselection

import androidx.compose.runtime.Composable
import ui.theme.IgniteTheme as AppSurface

internal class BannerComposable(val text: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AppSurface(BannerTextComposable(text))
    }
}
