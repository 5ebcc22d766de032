package modalsheet

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * The app's modal sheet on Material3's: the top bar sits above the content in place of the drag
 * handle, and only a dismissible sheet closes on back press.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalBottomSheet(
    onDismissRequest: () -> Unit,
    onButtonClick: () -> Unit,
    modifier: Modifier,
    dismissible: Boolean,
    sheetState: SheetState,
    shape: Shape,
    containerColor: Color,
    topBar: @Composable () -> Unit,
    skipPartiallyExpanded: Boolean,
    interactionSource: MutableInteractionSource,
    content: @Composable () -> Unit,
) {
    androidx.compose.material3.ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        shape = shape,
        containerColor = containerColor,
        dragHandle = null,
        properties = ModalBottomSheetProperties(shouldDismissOnBackPress = dismissible),
    ) {
        Column {
            topBar()
            content()
        }
    }
}
