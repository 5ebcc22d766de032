/*
 * Shows a modal bottom sheet with app defaults: rounded top corners, the theme surface color and a
 * title bar whose close button hides the sheet before reporting the dismissal. The same
 * interaction source goes to the sheet and is watched here, so each dismiss request is reported as
 * a drag or a background dismissal. Content sits in a column that animates its size, followed by a
 * strip as tall as the navigation bar inset, painted with a color read from a theme attribute.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package bottomsheet

import android.util.TypedValue
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import designsystem.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import modalsheet.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import app.ui.sheet.DismissSource
import app.ui.sheet.SheetTitleBar
import colors.AppColors
import ui.theme.IgniteTheme

/**
 * The title and coroutine scope are used only by the default top bar, so a custom topBar must
 * handle its own closing and call onDismiss itself.
 */
@Composable
fun AppBottomSheet(
    modifier: Modifier = Modifier,
    dismissible: Boolean = false,
    title: String = "",
    shape: Shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    sheetState: SheetState = rememberModalBottomSheetState(),
    onDismiss: (DismissSource) -> Unit = {},
    onButtonClick: () -> Unit = {},
    coroutineScope: CoroutineScope = androidx.compose.runtime.rememberCoroutineScope(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    skipPartiallyExpanded: Boolean = true,
    colors: AppColors = IgniteTheme.colors,
    topBar: @Composable () -> Unit = {
        SheetTitleBar(
            title = title,
            onCloseClick = {
                coroutineScope.launch {
                    // hide() suspends until the sheet is hidden, so onDismiss(Button) runs only
                    // after that and is skipped if the hide is cancelled.
                    sheetState.hide()
                    onDismiss(DismissSource.Button)
                }
            },
        )
    },
    content: @Composable () -> Unit,
) {
    // Tells a dismissal by dragging apart from any other dismissal
    val isDragged = interactionSource.collectIsDraggedAsState().value
    // The lambda is keyed on isDragged so it is rebuilt when the drag state changes; for example,
    // a request that arrives mid-drag reports Drag, while a tap outside the sheet reports
    // Background.
    ModalBottomSheet(
        onDismissRequest = remember(onDismiss, isDragged) {
            { onDismiss(if (isDragged) DismissSource.Drag else DismissSource.Background) }
        },
        onButtonClick = onButtonClick,
        modifier = modifier,
        dismissible = dismissible,
        sheetState = sheetState,
        shape = shape,
        containerColor = colors.surface,
        topBar = topBar,
        skipPartiallyExpanded = skipPartiallyExpanded,
        interactionSource = interactionSource,
    ) {
        // animateContentSize lets the sheet height follow content size changes smoothly.
        Column(
            modifier = Modifier.animateContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val value = TypedValue()
            // Passing true follows attribute references, so value.data holds the final color int.
            LocalContext.current.theme.resolveAttribute(R.attr.sheetNavigationBarColor, value, true)
            // Content comes before the strip so the strip stays at the bottom.
            content()
            // Covers the navigation bar area below the content with the themed color
            Divider(
                modifier = Modifier
                    .windowInsetsBottomHeight(WindowInsets.navigationBars)
                    .background(Color(value.data)),
            )
        }
    }
}
