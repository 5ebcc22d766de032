package planview.description

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import sessioninfo.SessionDetails

/** A session's description text, shown while [isExpanded] holds; a tap on it does nothing more. */
@Composable
fun DescriptionDetails(
    item: Item<Session>,
    session: Session,
    testTag: String,
    modifier: Modifier = Modifier,
    isExpanded: State<Boolean>,
) = SessionDetails(item, session, testTag, modifier, isExpanded) {}
