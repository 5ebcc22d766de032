/*
 * Shows a Google Pay button in Compose by hosting the Play Services PayButton view through
 * AndroidView. The factory builds and initializes the view and is remembered against theme, type,
 * pixel width and allowed payment methods. The update block reapplies the enabled state and click
 * handler.
 */
package pay.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.wallet.button.ButtonOptions
import com.google.android.gms.wallet.button.PayButton

@Composable
fun PayButton(
    onClick: () -> Unit,
    allowedPaymentMethods: String,
    modifier: Modifier = Modifier,
    theme: ButtonTheme = ButtonTheme.Dark,
    type: AccessLevelBuilder = AccessLevelBuilder.Buy,
    width: Float = 100.dp.value,
    enabled: Boolean = true
) {

    // Converts the dp width to whole pixels at the current density, so 100 dp at density 2.0 gives
    // 200.
    val widthDp = LocalDensity.current.run { width.dp.toPx() }.toInt()

    AndroidView(factory = remember(theme, type, widthDp, allowedPaymentMethods) {
        { context: Context ->
            PayButton(context).apply {
                this.initialize(
                    ButtonOptions.newBuilder()
                        .c(theme.getValue()) // button theme
                        .d(type.getValue())
                        .e(widthDp)
                        .setAllowedPaymentMethods(allowedPaymentMethods)
                        .build()
                )
            }
        }
    }, modifier = modifier, update = remember(enabled, onClick) {
        { payButton: PayButton ->
            payButton.apply {
                // A disabled button is shown at half opacity and has its listener removed, so taps
                // do nothing.
                alpha = if (enabled) 1f else 0.5f
                isEnabled = enabled
                if (enabled) setOnClickListener(ClickListener(onClick)) else setOnClickListener(null)
            }
        }
    })
}
