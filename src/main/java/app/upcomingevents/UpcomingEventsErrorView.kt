/*
 * Renders the upcoming-events error state inside one Box: the loading layout is inflated through
 * view binding as a backdrop, and a centered column with two message texts and a retry button is
 * drawn above it. Tapping the button calls the caller's onRetry lambda. The button's test tag
 * comes from ErrorAction, so UI tests can locate the button by that string.
 */
package app.upcomingevents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.jalverex.fever.R
import ui.binding.UpcomingEventsLoadingBinding
import ui.theme.IgniteTheme
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * The default onRetry is a no-op, so a caller that passes nothing gets a button that does nothing
 * when tapped.
 */
@Composable
internal fun UpcomingEventsErrorView(onRetry: () -> Unit = {}) {
    // Box children stack in declaration order, so the view-binding layout sits underneath and the
    // Column is drawn over it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The update block runs after inflation and again on later recompositions, calling two
        // methods on the binding's shimmer each time.
        AndroidViewBinding(
            factory = { inflater, parent, attachToParent ->
                UpcomingEventsLoadingBinding.inflate(inflater, parent, attachToParent)
            },
            update = {
                shimmer.c()
                shimmer.b(null)
            }
        )

        // spacedBy(0.dp) stacks the two texts with no gap between them; the button adds its own
        // 16dp top padding instead.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.feed__carousel__error_loading),
                color = IgniteTheme.colors.textPrimary,
                style = IgniteTheme.typography.body
            )
            Text(
                text = stringResource(id = R.string.feed__carousel__error_try_again),
                color = IgniteTheme.colors.textPrimary,
                style = IgniteTheme.typography.body
            )
            // Equal 48dp width and height with a 24dp corner radius, which is half of each side,
            // make the button a circle.
            Button(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .width(48.dp)
                    .height(48.dp)
                    .testTag(ErrorAction.RetryAction.value),
                onClick = onRetry, shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(
                        id = R.color.background_main
                    ),
                    contentColor = IgniteTheme.colors.textInverse
                )
            ) {
                Icon(
                    painterResource(id = R.drawable.svg__arrow_right),
                    contentDescription = ""
                )
            }
        }
    }
}
