/*
 * Shows the selected card brand's icon next to a dropdown arrow. Tapping that row opens or closes
 * a menu that lists every option with its description and icon. The open or closed state is kept
 * only inside this composable. Picking an item reports its list index through onItemClick and
 * closes the menu, but it does not change the shown brand. The caller must pass a new
 * selectedCardBrandUIState for that.
 */
package dallanor.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import app.payment.CardBrand
import checkout.PaymentColors
import checkout.PaymentDimens
import icons.PaymentIcons
import ui.theme.IgniteTheme

@Composable
public fun CardBrandSelectorView(
    selectedCardBrandUIState: CardBrand,
    cardBrandOptions: List<CardBrand>,
    onItemClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
  // Remembered state keeps the menu open or closed across recompositions, and it starts closed
  // again if this view leaves the composition.
  var isExpanded by remember { mutableStateOf(false) }

  // The test tag sits on the outer Box, while the caller's modifier styles only the clickable Row.
  Box(modifier = Modifier.testTag(tag = "CardBrandSelectorView")) {
    Row(
        modifier =
            modifier
                .padding(horizontal = dimensionResource(id = PaymentDimens.horizontalPadding))
                .clickable { isExpanded = !isExpanded },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement =
            Arrangement.spacedBy(dimensionResource(id = PaymentDimens.iconSpacing)),
    ) {
      CardBrandIconView(uiState = selectedCardBrandUIState)
      // An empty content description stops the arrow from being announced on its own.
      Image(
          painter = painterResource(id = PaymentIcons.dropdownArrow),
          contentDescription = "",
      )
    }

    DropdownMenu(
        modifier = Modifier.background(colorResource(id = PaymentColors.dropdownBackground)),
        expanded = isExpanded,
        onDismissRequest = { isExpanded = false },
    ) {
      // The callback gets the item's position in cardBrandOptions, for example 1 for the second
      // option, so the caller must map it back against that same list.
      cardBrandOptions.forEachIndexed { position, item ->
        DropdownMenuItem(
            text = { Text(text = item.description, style = IgniteTheme.typography.body) },
            onClick = {
              onItemClick(position)
              isExpanded = false
            },
            trailingIcon = { CardBrandIconView(uiState = item) },
        )
      }
    }
  }
}
