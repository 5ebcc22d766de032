/*
 * Holds the payment selector's default composable slots as mutable properties, so any code can
 * swap a slot and later compositions use the new lambda. The defaults draw a themed close icon, a
 * full-width skeleton row for each list index, a retry label and the trailing icon for a card
 * brand number.
 */
package app.checkout.methods

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import resources.PaymentIcons
import resources.PaymentResourceIds
import resources.ValidationMessages
import ui.theme.IgniteTheme

object PaymentSelectorComposables {
    /**
     * The icon's size comes from a dimension resource, while its accessibility label is a fixed
     * English string rather than a string resource.
     */
    var closeButtonContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(
            painter = painterResource(id = PaymentIcons.close),
            contentDescription = "Close button",
            modifier = Modifier.size(dimensionResource(id = PaymentResourceIds.closeButtonPadding)),
            tint = IgniteTheme.colors.icon,
        )
    }

    /**
     * The index argument is ignored, so every placeholder row looks the same.
     */
    var itemContent: @Composable LazyItemScope.(Int) -> Unit = { _ ->
        SkeletonItem(modifier = Modifier.fillMaxWidth())
    }

    var outlinedButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = ValidationMessages.retry),
            style = IgniteTheme.typography.body
        )
    }

    var animatedContentContent: @Composable AnimatedContentScope.(Int) -> Unit = { cardBrand ->
        showTrailingIcon(cardBrand)
    }
}
