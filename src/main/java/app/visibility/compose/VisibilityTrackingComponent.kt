/*
 * Wraps composable content with a tracking view when the tracking settings enable it, and places
 * that view relative to the content according to a position value. VisibilityTrackingComponent
 * reads the setting and passes the same arguments to a box variant and then a list variant. Each
 * variant returns early unless the position is of its kind. Both variants keep one remembered
 * AccessibilityItem and hand it to ComposeControlView, which embeds an Android view through
 * AndroidView and rebinds the item to the current arguments on each update.
 */
package app.visibility.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.accessibility.AccessibilityItem
import app.accessibility.createItemView
import app.layout.Alignment as TrackingPosition
import org.koin.core.context.GlobalContext
import sessions.SourceProvider
import tracking.visibility.VisibilityTrackingSettings
import visibility.DefaultVisibilityTrackingSession
import visibility.VisibilityTrackingSession

@Composable
fun VisibilityTrackingComponent(
    modifier: Modifier = Modifier,
    scope: SourceProvider,
    session: VisibilityTrackingSession = DefaultVisibilityTrackingSession(),
    itemId: String,
    name: String? = null,
    category: String? = null,
    group: String? = null,
    position: TrackingPosition = TrackingPosition.Vertical(true),
    content: @Composable (() -> Unit),
) {

    // Remembered with no keys, so the setting is read once per composition lifetime, and a later
    // change is not seen until this call leaves and re-enters composition. The lookup needs a
    // VisibilityTrackingSettings registered in the Koin global context.
    val isEnabled = remember {
        GlobalContext
            .get()
            .get<VisibilityTrackingSettings>()
            .isEnabled()
    }

    // When tracking is disabled, content is drawn bare, the caller's modifier goes unused and no
    // tracking item is created.
    if(!isEnabled) {
        content()
        return
    }

    // Each container only renders when the position matches its kind
    VisibilityTrackingParentBox(
        modifier = modifier ,
        scope    = scope    ,
        session  = session  ,
        itemId   = itemId   ,
        name     = name     ,
        category = category ,
        group    = group    ,
        position = position ,
        content  = content
    )

    VisibilityTrackingParentList(
        modifier = modifier ,
        scope    = scope    ,
        session  = session  ,
        itemId   = itemId   ,
        name     = name     ,
        category = category ,
        group    = group    ,
        position = position ,
        content  = content
    )

}

@Composable
fun VisibilityTrackingParentBox(
    modifier: Modifier = Modifier,
    scope: SourceProvider,
    session: VisibilityTrackingSession = DefaultVisibilityTrackingSession(),
    itemId: String,
    name: String? = null,
    category: String? = null,
    group: String? = null,
    position: TrackingPosition,
    content: @Composable (() -> Unit),
) {

    // Only the Center position is handled here. Any other value leaves this call without emitting
    // UI or remembering an item.
    if (position != TrackingPosition.Center) { return }

    // Remembered so the same item is bound and attached again on each update, rather than a new
    // one being made per recomposition.
    val item = remember { AccessibilityItem() }

    // Box children stack in call order, with each later one drawn over the earlier ones. With
    // isPrimary true the content comes last and sits on top of the tracking view; otherwise the
    // view is drawn over the content.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {

        if (!position.isPrimary) content()

        ComposeControlView(
            item     = item     ,
            scope    = scope    ,
            session  = session  ,
            itemId   = itemId   ,
            name     = name     ,
            category = category ,
            group    = group
        )


        if (position.isPrimary) content()
    }
}

@Composable
fun VisibilityTrackingParentList(
    modifier: Modifier = Modifier,
    scope: SourceProvider,
    session: VisibilityTrackingSession,
    itemId: String,
    name: String? = null,
    category: String? = null,
    group: String? = null,
    position: TrackingPosition,
    content: @Composable (() -> Unit),
) {

    if (position !is TrackingPosition.Vertical && position !is TrackingPosition.Horizontal) { return }

    val item = remember { AccessibilityItem() }

    // RowScope or ColumnScope Composable will be called from here
    VisibilityTrackingOrientedContainer(position, modifier) {

        // Emission order decides placement. With isPrimary true the content comes first, so the
        // tracking view follows it, below in a Column or at the start-to-end tail of a Row; with
        // false the view comes before the content.
        if (position.isPrimary) content()

        ComposeControlView(
            item     = item     ,
            scope    = scope    ,
            session  = session  ,
            itemId   = itemId   ,
            name     = name     ,
            category = category ,
            group    = group
        )

        if (!position.isPrimary) content()
    }
}

@Composable
private fun VisibilityTrackingOrientedContainer(
    position: TrackingPosition,
    modifier: Modifier = Modifier,
    content: @Composable (() -> Unit),
) {

    // Vertical yields a top-arranged, horizontally centered Column, and Horizontal a
    // start-arranged, vertically centered Row. Any other position calls content directly and
    // leaves the modifier unused.
    if (position is TrackingPosition.Vertical) {
        Column(
            modifier              = modifier,
            verticalArrangement   = Arrangement.Top,
            horizontalAlignment   = Alignment.CenterHorizontally
        ) {
            content()
        }
    } else if (position is TrackingPosition.Horizontal) {
        Row(
            modifier              = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment     = Alignment.CenterVertically,
        ) {
            content()
        }
    } else {
        content()
    }

}

@Composable
private fun ComposeControlView(
    item: AccessibilityItem,
    scope: SourceProvider,
    session: VisibilityTrackingSession = DefaultVisibilityTrackingSession(),
    itemId: String,
    name: String?,
    category: String?,
    group: String?
): Unit {

    val isDebugEnabled = remember {
        GlobalContext.get().get<VisibilityTrackingSettings>().isDebugEnabled()
    }

    // In debug mode the view takes its natural size so it can be seen. Otherwise it is held at 1
    // by 1 dp, which keeps it in the layout at minimal size.
    val modifier = when(isDebugEnabled) {
        true  -> Modifier.wrapContentSize()
        false -> Modifier.size(1.dp, 1.dp)
    }


    // factory runs once, when the view is first created. update runs after creation and again on
    // recompositions that supply new values, rebinding the same item so it follows the latest
    // scope, session, ids and labels.
    AndroidView(
        factory = { ctx ->
            createItemView(
                context      = ctx,
                parentId     = name,
                id           = itemId,
                debugMode    = isDebugEnabled
            ).also {
                // Bound before attachView, so the item already holds its tracking arguments when
                // the new view is attached.
                item.bind(
                    scope    = scope    ,
                    session  = session  ,
                    itemId   = itemId   ,
                    name     = name     ,
                    category = category ,
                    group    = group,
                )
                item.attachView(it)
            }
        },
        update = { view ->
            item.bind(
                scope    = scope    ,
                session  = session  ,
                itemId   = itemId   ,
                name     = name     ,
                category = category ,
                group    = group,
            )
            item.attachView(view)
        },
        modifier = modifier
    )

}
