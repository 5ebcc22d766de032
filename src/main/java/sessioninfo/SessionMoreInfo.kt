package sessioninfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import planview.multisession.MultiSessionSurcharge
import singlesession.AccessLevelBuilder
import ui.theme.IgniteTheme

/**
 * A session's booking fee per ticket under its label, as the multi-session row shows it; nothing
 * for a session without a price breakdown or surcharge.
 */
@Composable
fun SessionMoreInfo(item: Item<Session>, session: Session, modifier: Modifier = Modifier) =
    MultiSessionSurcharge(
        item,
        session,
        IgniteTheme.typography.caption,
        IgniteTheme.colors.textSecondary,
        modifier,
        testTag = AccessLevelBuilder.MoreInfo.tag,
    )
