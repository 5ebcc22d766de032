package app.visibility2

import androidx.viewbinding.ViewBinding
import app.layout.Alignment
import sessions.SourceProvider
import visibility.DefaultVisibilityTrackingSession
import visibility.VisibilityTrackingSession

/**
 * Applies visibility tracking to the root of this [ViewBinding].
 *
 * Delegates to [applyVisibilityTracking]; by default the control view uses a vertical alignment
 * and a new default tracking session.
 */
fun ViewBinding.trackVisibility(
    position: Alignment = Alignment.Vertical(isTop = true),
    scope: SourceProvider,
    session: VisibilityTrackingSession = DefaultVisibilityTrackingSession(),
    itemId: String,
    title: String? = null,
    description: String? = null,
    tag: String? = null,
) {
    // The description is passed on as the subtitle.
    root.applyVisibilityTracking(
        position = position,
        scope = scope,
        session = session,
        itemId = itemId,
        title = title,
        subtitle = description,
        tag = tag,
    )
}

/**
 * Attaches visibility observation to this [ViewBinding] root.
 *
 * Registers a scroll-change listener on the view tree observer, which tracks the items of
 * [visibilityTrackingScope] on scroll events. If visibility tracking is disabled in configuration,
 * no listener is registered.
 */
fun ViewBinding.trackVisibility(visibilityTrackingScope: SourceProvider) {
    // Does nothing when visibility tracking is disabled in configuration.
    root.observeVisibility(visibilityTrackingScope)
}
