package com.jalverex.fever.home.foryou.ui.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.feed.viewmodel.WalletBannerInfoUI
import com.jalverex.fever.R
import foryou.topbar.FeedTopBarView

// The feed screen's compose parts, which no file held: the top bar with the loyalty feature, the
// search bar (its text opens search, its pill the filters) and the wallet banner, each acting
// through the screen's view model.

@Composable
internal fun FeedFragment.HighlightedFeatureContent() =
    FeedTopBarView(viewModel.loyaltyState, viewModel::onLoyaltyStateChanged)

@Composable
internal fun FeedFragment.SearchBarContent() = Row(Modifier.fillMaxWidth().padding(8.dp)) {
    Text(stringResource(R.string.feed__search_bar__hint), Modifier.weight(1f).clickable { viewModel.openFeedSearch() })
    Text(stringResource(R.string.feed__filters_pill), Modifier.clickable { viewModel.openForYouFilters() })
}

@Composable
internal fun FeedFragment.WalletBannerContent(walletBannerInfo: WalletBannerInfoUI) = Column(
    Modifier.fillMaxWidth().background(walletBannerInfo.walletImage.primaryColor)
        .clickable { viewModel.onHighlightedPlanClick() }.padding(16.dp)
) {
    Text(walletBannerInfo.title, color = walletBannerInfo.walletImage.textColor)
    walletBannerInfo.subtitle?.let { Text(it, color = walletBannerInfo.walletImage.textColor) }
}
