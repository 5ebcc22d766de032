package sessioninfo

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.isUnavailable
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import ui.theme.IgniteTheme

/**
 * A session's details text, shown while [isExpanded] holds and the session has details. A tap on
 * it calls [onClick] and draws no ripple of its own, so the caller can answer for the whole row.
 */
@Composable
fun SessionDetails(
    item: Item<Session>,
    session: Session,
    testTag: String,
    modifier: Modifier = Modifier,
    isExpanded: State<Boolean>,
    onClick: () -> Unit,
) {
    AnimatedVisibility(
        visible = isExpanded.value && !session.details.isNullOrEmpty(),
        enter = expandVertically(),
        exit = shrinkVertically(),
    ) {
        Text(
            text = session.details.orEmpty(),
            modifier = modifier
                .testTag(testTag)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick),
            color = if (item.isUnavailable()) IgniteTheme.colors.textDisabled else IgniteTheme.colors.textSecondary,
            style = IgniteTheme.typography.body2,
        )
    }
}
