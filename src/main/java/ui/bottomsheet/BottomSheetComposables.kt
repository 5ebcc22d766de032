/*
 * Shared composable lambdas: a title bar whose close click does nothing, and content that draws
 * nothing.
 */
package ui.bottomsheet

import androidx.compose.runtime.Composable
import app.ui.sheet.SheetTitleBar

object BottomSheetComposables {

    val noTitleContent: @Composable () -> Unit = {
        SheetTitleBar(closeContentDescription = "No title", onCloseClick = {})
    }

    val emptyContent: @Composable () -> Unit = {
    }
}
