/*
 * Draws one city selector row: a location icon, then the city text, a shimmer placeholder or
 * nothing, then an optional progress spinner. What appears depends on the state type. Only Content
 * enables clicks and the city text, and Loading shows the shimmer. A click forwards the city's
 * code and name to onCitySelected.
 */
package app.location.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.input.mode.ShimmerMode
import app.input.mode.shimmerEffect
import app.location.state.CitySelectorState
import app.resources.AppDrawables
import app.support.filterNotBlank
import model.City
import colors.AppColors
import ui.theme.IgniteTheme

@Composable
internal fun CitySelectorPlaceItem(
    state: CitySelectorState,
    city: City? = null,
    onCitySelected: (String, String) -> Unit = { _, _ -> }
) {
    // isEnabled gates both clickability and the city text branch, so any non-Content state, such
    // as Loading, makes the row inert.
    val isEnabled = state is CitySelectorState.Content
    // city?.apply runs the callback only when a city was given, so clicking an enabled row built
    // without a city does nothing.
    val onClick: () -> Unit = {
        city?.apply {
            onCitySelected(code, name)
        }
    }

    // clip comes before clickable so the click indication is drawn inside the 8dp rounded corners
    // rather than as a square.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .clickable(
                enabled = isEnabled,
                onClick = onClick
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(IgniteTheme.colors.background)
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .background(AppColors.surfaceVariant, RoundedCornerShape(8.dp))
                    .padding(6.dp)
            ) {
                Icon(
                    modifier = Modifier.size(20.dp),
                    painter = painterResource(AppDrawables.locationDot),
                    contentDescription = "location dot",
                    tint = AppColors.primaryText
                )
            }

            Spacer(modifier = Modifier.width(12.dp))

            // weight(1f) gives this inner row the width left over after the icon, spacers and
            // spinner, which keeps the spinner pinned to the end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // Both conditions are required: a city alone is not enough, because outside
                // Content the row shows the placeholder branch instead of text.
                if (city != null && isEnabled) {
                    Text(
                        text = "${city.name},",
                        style = IgniteTheme.typography.titleSmall,
                        color = AppColors.secondaryText
                    )

                    Spacer(modifier = Modifier.width(6.dp))

                    // Region abbreviation and country name pass through filterNotBlank and are
                    // joined with a comma, so "CA" and "USA" give "CA, USA".
                    val subtitle =
                        arrayOf(city.regionAbbreviation, city.countryName).filterNotBlank()
                            .joinToString(separator = ", ")

                    Text(
                        text = subtitle,
                        style = IgniteTheme.typography.bodySmall,
                        color = AppColors.tertiaryText,
                        modifier = Modifier.padding(top = 1.dp)
                    )
                } else {
                    // With no city, or in a state other than Content, only Loading draws a shimmer
                    // bar, and every other state leaves this area empty.
                    if (state is CitySelectorState.Loading) {
                        Box(
                            modifier = Modifier
                                .background(AppColors.surfaceVariant, RoundedCornerShape(8.dp))
                                .padding(12.dp)
                                .fillMaxWidth()
                                .shimmerEffect(ShimmerMode.ANIMATE, RoundedCornerShape(4.dp), AppColors.surfaceVariant)
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.width(4.dp))

            // Progress on the place whose code is the currently selected one
            if (isEnabled && (state as CitySelectorState.Content).selectedCode == city?.code) {
                // The spinner stroke matches a 1dp divider and uses the divider colour, keeping it
                // visually light.
                val dividerHeight = 1.dp

                // The cast in the condition above cannot fail, because && checks isEnabled first.
                // The spinner appears on the row whose city code equals selectedCode.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(18.dp),
                    color = IgniteTheme.colors.divider,
                    strokeWidth = dividerHeight
                )
            }
        }
    }
}
