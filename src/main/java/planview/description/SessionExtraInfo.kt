package planview.description

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.isUnavailable
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import ui.theme.IgniteTheme

/** A session's discount percentage, as its struck-through price's companion; nothing when it has none. */
@Composable
fun SessionExtraInfo(item: Item<Session>, session: Session, modifier: Modifier = Modifier) {
    if (session.strikethroughPercentage.isNotEmpty()) {
        Text(
            text = session.strikethroughPercentage,
            modifier = modifier,
            // isUnavailable() is true for a sold-out or unavailable session.
            color = if (item.isUnavailable()) IgniteTheme.colors.textDisabled else IgniteTheme.colors.accent,
            style = IgniteTheme.typography.caption,
        )
    }
}
