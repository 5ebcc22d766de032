package app.visibility2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.accessibility.createItemView
import app.layout.Alignment
import app.tracking3.TrackingFrameLayout
import org.koin.core.context.GlobalContext
import visibility.tracking.VisibilityTrackerFactory
import tracking.visibility.VisibilityTrackingSettings
import sessions.SourceProvider
import visibility.VisibilityTrackingSession

/**
 * Starts visibility tracking for this view.
 *
 * Registers a scroll-change listener that tracks the items of [visibilityTrackingScope] on each
 * scroll change. Only enabled when visibility tracking is enabled in the app configuration.
 */
fun View.observeVisibility(visibilityTrackingScope: SourceProvider) {
    // Read on every call, unlike the remembered Compose variant.
    val isEnabled =
        GlobalContext
            .get()
            .get<VisibilityTrackingSettings>()
            .isEnabled()

    if (!isEnabled) return

    val visibilityTrackerFactory = GlobalContext.get().get<VisibilityTrackerFactory>()
    val visibilityTracker = visibilityTrackerFactory.getScopeState(visibilityTrackingScope)
    // Tracking runs on every scroll change anywhere in this view's tree, not only when this view
    // scrolls.
    observeScroll {
        visibilityTracker.trackItems(visibilityTrackerFactory.getVisibleViews(visibilityTrackingScope))
    }
}

/**
 * True when the control view goes before the existing children: at the bottom of a vertical layout
 * or the end of a horizontal one.
 */
private val Alignment.isControlFirst: Boolean
    get() = isLeadingControl || isTrailingControl

private val Alignment.isLeadingControl: Boolean
    get() = this is Alignment.Vertical && !isTop

private val Alignment.isTrailingControl: Boolean
    get() = this is Alignment.Horizontal && !isStart

/**
 * A vertical container fills its parent in both directions and a horizontal one wraps its content
 * in both.
 */
private fun Alignment.layoutParamsFor() =
    LinearLayout.LayoutParams(
        when (this) {
            is Alignment.Vertical -> ViewGroup.LayoutParams.MATCH_PARENT
            else -> ViewGroup.LayoutParams.WRAP_CONTENT
        },
        when (this) {
            is Alignment.Vertical -> ViewGroup.LayoutParams.MATCH_PARENT
            else -> ViewGroup.LayoutParams.WRAP_CONTENT
        },
    )

private fun Context.createContainer(
    position: Alignment,
    controlView: View,
    existingChildren: List<View>,
) = LinearLayout(this).apply {
    orientation = when (position) {
        is Alignment.Vertical -> LinearLayout.VERTICAL
        else -> LinearLayout.HORIZONTAL
    }
    layoutParams = position.layoutParamsFor()
    // The control view is added either before or after the children, never both.
    if (position.isControlFirst) {
        addView(controlView)
    }
    existingChildren.forEach { addView(it) }
    if (!position.isControlFirst) {
        addView(controlView)
    }
}

/**
 * Applies visibility tracking metadata to this view.
 *
 * This method either:
 * - **Updates an existing container**: If [this] is an already bound [TrackingFrameLayout], or one
 *   of its children is a [TrackingFrameLayout], rebinds that container's tracking data without
 *   restructuring.
 * - **Wraps child views**: Otherwise, wraps all children in a container with a control view
 *   at the specified [position] inside a [TrackingFrameLayout], binds the metadata and tracks
 *   the control view.
 *
 * When visibility tracking is disabled in configuration, or this is not a [ViewGroup], the method
 * is a no-op.
 */
fun View.applyVisibilityTracking(
    position: Alignment,
    scope: SourceProvider,
    session: VisibilityTrackingSession,
    itemId: String,
    title: String?,
    subtitle: String?,
    tag: String?,
) {
    val isEnabled =
        GlobalContext
            .get()
            .get<VisibilityTrackingSettings>()
            .isEnabled()
    // A ViewGroup is needed both to read the children and to insert the wrapper.
    if (isEnabled && this is ViewGroup) {
        // An already bound frame is only rebound, so repeated calls do not nest containers.
        if (this is TrackingFrameLayout && visibilityTracking.hasView()) {
            visibilityTracking.bind(
                scope = scope,
                session = session,
                itemId = itemId,
                group = tag,
                name = title,
                category = subtitle,
            )
            return
        }
        val allChildren = mutableListOf<View>()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // The first child that is a tracking frame is rebound, and the view is left unchanged;
            // children scanned before it stay in place.
            if (child is TrackingFrameLayout) {
                child.visibilityTracking.bind(
                    scope,
                    session,
                    itemId,
                    tag,
                    title,
                    subtitle,
                )
                // Returning here keeps the earlier children attached, since removeAllViews has not
                // run yet.
                return
            }
            allChildren.add(child)
        }
        // The children must be detached before they are added to the new container, since a view
        // can have only one parent.
        removeAllViews()
        val controlView =
            createItemView(
                context = context,
                parentId = title,
                id = itemId,
                debugMode =
                GlobalContext
                    .get()
                    .get<VisibilityTrackingSettings>()
                    .isDebugEnabled(),
            )
        // An unbound tracking frame is reused as the host; any other ViewGroup gets a new frame as
        // its only child.
        val trackingFrame = this as? TrackingFrameLayout ?: TrackingFrameLayout(this.context)
        val tracker = trackingFrame.visibilityTracking
        tracker.bind(
            scope = scope,
            session = session,
            itemId = itemId,
            group = tag,
            name = title,
            category = subtitle,
        )
        // The frame ends up holding a single child: the container with the control view and the
        // original children.
        trackingFrame.addView(trackingFrame.context.createContainer(position, controlView, allChildren))
        tracker.attachView(controlView)
        // Adding the frame to itself is skipped when this view is the frame.
        if (trackingFrame != this) {
            this.addView(trackingFrame)
        }
        relayout()
    }
}
