/*
 * Draws the place-selection screen as a column spaced 16dp apart: the place list when present, a
 * header title, then the top and bottom banners. Each banner takes its information or urgency
 * style from its effect type, and a null list or banner leaves its section out.
 */
package app.plan.place

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import banner.InformationBanner
import banner.UrgencyBanner
import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace
import designsystem.R
import header.HeaderTitle
import app.planview.place.PlaceContent

@Composable
internal fun UserSelectionUI(
    placeList: PlaceSelectorUI?,
    topBanner: UserSelectionEffect?,
    bottomBanner: UserSelectionEffect?,
    onPlaceSelectedItemReceived: (PlanDetailPlace, Int) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Skipped until the list arrives, because the component passes null before the first
        // emission.
        placeList?.let {
            PlaceContent(placeList, onPlaceSelectedItemReceived)
        }

        UserSelectionHeaderTitleView()

        // Top and bottom banners share one renderer, and their order here sets their order on
        // screen.
        topBanner?.let { banner ->
            SessionBanner(banner = banner)
        }

        bottomBanner?.let { banner ->
            SessionBanner(banner = banner)
        }
    }
}

@Composable
private fun UserSelectionHeaderTitleView() {
    HeaderTitle(
        style = R.style.TitleStyle,
        text = stringResource(R.string.plan_place_header)
    )
}

/**
 * Padded 16dp on each side, with the banner filling the remaining width.
 */
@Composable
private fun SessionBanner(banner: UserSelectionEffect?) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp)
    ) {
        val bannerModifier = Modifier.fillMaxWidth()
        // Any other value, including null, leaves the column empty.
        when (val data = banner) {
            is UserSelectionEffect.ShowInformation -> {
                InformationBanner(
                    text = data.message,
                    modifier = bannerModifier
                )
            }

            is UserSelectionEffect.ShowUrgency -> {
                UrgencyBanner(
                    text = data.message,
                    modifier = bannerModifier
                )
            }

            else -> Unit
        }
    }
}
