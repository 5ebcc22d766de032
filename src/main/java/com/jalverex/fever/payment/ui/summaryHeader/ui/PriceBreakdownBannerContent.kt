package com.jalverex.fever.payment.ui.summaryHeader.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import banner.BannerView
import banner.BannerViewUIConfig
import com.jalverex.fever.R
import com.jalverex.fever.payment.ui.summaryHeader.presentation.SummaryHeaderViewModel
import ui.theme.IgniteTheme

internal class PriceBreakdownBannerContent(
    private val state: SummaryHeaderViewModel.BottomPriceBreakdownBannerState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The cast throws unless the state is ShownBanner, so construct this only for shown
        // banners; the message comes from its banner.
        BannerView(
            modifier = Modifier.padding(top = 8.dp),
            bannerMessage = (state as SummaryHeaderViewModel.BottomPriceBreakdownBannerState.ShownBanner).banner.message,
            uiConfig = BannerViewUIConfig(
                backgroundColor = IgniteTheme.colors.bannerBackground,
                iconDrawable = R.drawable.ic_circle_info_purple,
                iconSize = 12.dp,
                paddingElements = 8.dp
            )
        )
    }
}
