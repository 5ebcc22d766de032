/*
 * Renders a price breakdown as one scrolling column: a subtotal row, one row per tax entry, an
 * optional discount row, and a bold total row, in that fixed order. Each row puts a label on the
 * left and a formatted amount on the right, pushed apart by SpaceBetween. Every amount is a
 * PriceToFormat, rendered with formatCurrency using that value's own locale and currency. The
 * outer rows carry 16dp of outer padding at the top and bottom, and the inner rows carry 4dp
 * vertically.
 */
package app.payment.tax

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.support.PriceToFormat
import app.support.formatCurrency
import com.jalverex.fever.R
import ui.theme.IgniteTheme

@Composable
fun TaxDetailScreen(
    modifier: Modifier = Modifier,
    state: TaxDetails,
) {
    LazyColumn(modifier = modifier.fillMaxWidth()) {
        item { Subtotal(state) }

        // With key = null, tax rows are identified by position, so duplicate labels are allowed.
        // In each Pair, first is the label shown as-is and second is the amount.
        items(state.taxes, key = null, itemContent = { TaxItem(it) })

        // When discount is null, no row is emitted and Total follows the last tax row directly.
        state.discount?.let { item { Discount(it) } }

        item { Total(state) }
    }
}

@Composable
fun Subtotal(
    state: TaxDetails,
) {
    // The bottom padding of 4dp adds to the next row's top padding of 4dp, giving an 8dp gap
    // between rows. The top padding of 16dp opens the list.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = stringResource(R.string.checkout__price_details__total_tax_base__label),
            color = colorResource(R.color.default_text),
            style = IgniteTheme.typography.body,
        )
        // The locale and currency come from the subtotal itself rather than from the screen, so
        // each row formats independently.
        Text(
            text = state.subtotal.price.formatCurrency(state.subtotal.locale, state.subtotal.currency),
            color = colorResource(R.color.default_text),
            style = IgniteTheme.typography.body,
        )
    }
}

@Composable
fun TaxItem(
    item: Pair<String, PriceToFormat>,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = item.first,
            color = colorResource(R.color.default_text),
            style = IgniteTheme.typography.body,
        )
        Text(
            text = item.second.price.formatCurrency(item.second.locale, item.second.currency),
            color = colorResource(R.color.default_text),
            style = IgniteTheme.typography.body,
        )
    }
}

@Composable
fun Discount(
    discount: PriceToFormat,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = stringResource(R.string.checkout__price_details__discount__label),
            color = colorResource(R.color.default_text),
            style = IgniteTheme.typography.body,
        )
        // The minus sign is joined onto the formatted string instead of negating the price. A
        // discount price of 5 therefore shows as "-" followed by the formatted 5.
        Text(
            text = "-" + discount.price.formatCurrency(discount.locale, discount.currency),
            color = colorResource(R.color.default_text),
            style = IgniteTheme.typography.body,
        )
    }
}

@Composable
fun Total(
    state: TaxDetails,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // bodyBaseBold is used here and for the amount so the total stands out from the regular
        // body rows above.
        Text(
            text = stringResource(R.string.purchase__total),
            color = colorResource(R.color.default_text),
            style = IgniteTheme.typography.bodyBaseBold,
        )
        Text(
            text = state.total.price.formatCurrency(state.total.locale, state.total.currency),
            color = colorResource(R.color.default_text),
            style = IgniteTheme.typography.bodyBaseBold,
        )
    }
}
