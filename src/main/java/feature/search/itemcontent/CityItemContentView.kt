/*
 * Draws one city row of the search results: a location icon, the city's name and country, and a
 * chevron that turns into a spinner while loading. A tap hands the city code to a remembered
 * CityItemContentState. An effect watches that holder's outcome and calls onClick on success or
 * onDismiss on error, so neither callback fires from the tap itself.
 */
package feature.search.itemcontent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.city2.CityItemContentState
import colors.AppColors
import app.resources.R
import app.search.ui2.SearchItem
import ui.theme.IgniteTheme as AppTheme

@Composable
fun CityItemContentView(
    item: SearchItem.City,
    onClick: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // This scope is cancelled when the row leaves composition, and it is the scope the click
    // passes to setCity.
    val scope = rememberCoroutineScope()
    // remember keeps one state holder across recompositions; without it, each recomposition would
    // create a fresh holder and lose its loading and outcome state.
    val cityState by remember { mutableStateOf(CityItemContentState()) }

    // React to the outcome of the last city selection
    val cityEvent = cityState.cityState.value
    // LaunchedEffect cancels and restarts its block only when cityEvent differs, by equals, from
    // the key of the previous composition.
    LaunchedEffect(cityEvent) {
        when(cityEvent.peekContent()){
            // This runs once for each new outcome, not on every recomposition.
            CityItemContentState.CityState.Success -> { onClick() }
            // Any other CityState value matches else and triggers neither callback.
            CityItemContentState.CityState.Error -> { onDismiss() }
            else -> Unit
        }
    }

    Row(
        modifier = Modifier.fillMaxWidth().background(AppTheme.colors.background).clickable {
            cityState.setCity(scope, item.code)
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .background(AppColors.iconBackground)
                .border(1.dp, AppColors.iconBorder, RoundedCornerShape(8.dp))
                .padding(10.dp)
        ) {
            Icon(painter = painterResource(R.drawable.ic_location), contentDescription = "location dot", modifier = Modifier.size(20.dp), tint = AppColors.iconTint)
        }
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the texts whatever width is left after the icon, the spacers and the
        // trailing 18.dp element, which keeps that element at the row's end.
        Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
            Text(text = item.name, color = AppColors.textPrimary, style = AppTheme.typography.title)
            Text(text = item.country, color = AppColors.textSecondary, style = AppTheme.typography.subtitle)
        }
        Spacer(Modifier.width(4.dp))
        // The spinner and the chevron are both 18.dp, so switching between them does not shift the
        // texts.
        if (cityState.isLoading.value) {
            CircularProgressIndicator(modifier = Modifier.size(18.dp), color = AppTheme.colors.accent, strokeWidth = 1.dp)
        } else {
           Icon(painter = painterResource(R.drawable.ic_chevron_right), contentDescription = "chevron right", modifier = Modifier.size(18.dp), tint = AppTheme.colors.accent)
        }
    }
}
