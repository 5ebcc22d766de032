package com.jalverex.fever.payment.ui.summaryHeader.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import banner.BannerView
import banner.BannerViewUIConfig
import com.jalverex.fever.R
import checkout.summary.CheckoutSummaryViewModel as SummaryHeaderViewModel
import ui.theme.IgniteTheme

internal class PriceBreakdownBannerContent(
    private val state: SummaryHeaderViewModel.BannerState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The cast throws unless the state is Show, so construct this only for shown
        // banners; the message comes from its banner.
        BannerView(
            modifier = Modifier.padding(top = 8.dp),
            title = (state as SummaryHeaderViewModel.BannerState.Show).banner.message,
            config = BannerViewUIConfig(
                backgroundRes = IgniteTheme.colors.bannerBackground,
                iconRes = R.drawable.ic_circle_info_purple,
            )
        )
    }
}
