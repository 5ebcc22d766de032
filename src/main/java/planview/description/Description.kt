package planview.description

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import singlesession.InfoViewContent

/**
 * The control that opens and closes a session's description: "show more" (under [moreTag]) while
 * [isExpanded] is false, "show less" (under [lessTag]) while it is true.
 */
@Composable
fun Description(
    item: Item<Session>,
    moreTag: String,
    lessTag: String,
    modifier: Modifier = Modifier,
    isExpanded: MutableState<Boolean>,
    onMoreInfoPressed: () -> Unit,
    onLessInfoPressed: () -> Unit,
) = Box(modifier) {
    InfoViewContent(item, moreTag, lessTag, isExpanded, onMoreInfoPressed, onLessInfoPressed)
}
