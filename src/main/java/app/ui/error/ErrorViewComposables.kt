/*
 * Holds a reusable row-scoped composable that draws the label for the full-screen error button.
 */
package app.ui.error

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.resources.StringRes
import colors.AppColors

object ErrorViewComposables {

    /**
     * Being a RowScope lambda, it fits a row-scoped content slot, and it shows the localized label
     * in the error button text color at 16sp, bold and centered.
     */
    val fullScreenErrorLambda: @Composable (RowScope.() -> Unit) = {
        val r = StringRes.fullScreenErrorButton
        val s = stringResource(r)
        Text(text = s, color = AppColors.errorButtonTextColor(), fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
    }
}
