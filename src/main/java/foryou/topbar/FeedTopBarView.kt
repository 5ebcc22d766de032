/*
 * Draws a black, full-width, 48dp top bar with the logo pinned to the start and the loyalty view
 * pinned to the end. Both children carry TopBarItem labels as test tags for UI tests.
 * FeedTopBarView reads the current feature from FeedTopBarState and passes it, with the click
 * callback, to LoyaltyView.
 */
package foryou.topbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalverex.fever.R

@Composable
public fun FeedTopBarView(
    feedTopBarState: FeedTopBarState,
    onClick: (feature: HighlightedFeature) -> Unit = {}
) {
    // The Box's 8dp horizontal padding stacks with LogoView's own 8dp, so the logo image starts
    // 16dp from the left edge.
    Box(
        modifier = Modifier
            .background(color = colorResource(id = R.color.black))
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 8.dp, vertical = 0.dp),
        contentAlignment = Alignment.Center
    ) {
        LogoView(modifier = Modifier.align(Alignment.CenterStart))
        LoyaltyView(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .testTag(TopBarItem.LoyaltyItem.label),
            highlightedFeatureState = feedTopBarState.feature.value,
            onClick = onClick
        )
    }
}

@Composable
internal fun LogoView(
    modifier: Modifier = Modifier
) {
    Image(
        modifier = modifier
            .padding(horizontal = 8.dp, vertical = 0.dp)
            .testTag(TopBarItem.LogoItem.label),
        painter = painterResource(id = R.drawable.ic_fever_logo),
        contentDescription = "fever logo"
    )
}
