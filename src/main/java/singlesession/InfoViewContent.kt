package singlesession

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.isUnavailable
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import planview.R
import ui.theme.IgniteTheme

/**
 * The control that opens and closes a session's details: "show more" while they are closed,
 * "show less" while open, each under its own test tag. A tap flips [isExpanded] and tells the
 * caller which way it went.
 */
@Composable
fun InfoViewContent(
    item: Item<Session>,
    moreAccessibilityTag: String,
    lessAccessibilityTag: String,
    isExpanded: MutableState<Boolean>,
    onClickMore: () -> Unit,
    onClickLess: () -> Unit,
) {
    val expanded = isExpanded.value
    Text(
        text = stringResource(id = if (expanded) R.string.sessions_show_less else R.string.sessions_show_more),
        modifier = Modifier
            .testTag(if (expanded) lessAccessibilityTag else moreAccessibilityTag)
            .clickable {
                isExpanded.value = !expanded
                if (expanded) onClickLess() else onClickMore()
            },
        // isUnavailable() is true for a sold-out or unavailable session.
        color = if (item.isUnavailable()) IgniteTheme.colors.textDisabled else IgniteTheme.colors.primary,
        style = IgniteTheme.typography.caption.copy(textDecoration = TextDecoration.Underline),
    )
}
