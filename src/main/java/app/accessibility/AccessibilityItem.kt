/*
 * Holds an item's tracking identity and an optional attached view, reports whether that view is
 * visible to accessibility, and builds a TrackedElement for it. Call attachView before bind if a
 * debug label should be written, because bind fills the lateinit fields, registers the item with
 * the VisibilityTrackerFactory taken from Koin, and sets the label only on a view already
 * attached.
 */
package app.accessibility

import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import org.koin.core.context.GlobalContext
import sessions.SourceProvider
import visibility.tracking.VisibilityTrackerFactory
import ui.visibility.TrackedElement
import java.util.UUID
import visibility.VisibilityTrackingSession

/**
 * Represents a single item
 *
 * Use it to create an item node, start tracking and register visibility changes
 */
class AccessibilityItem : ItemNode {
    /**
     * scope, session and itemId are lateinit, so reading them before bind, as createNode does,
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var scope: SourceProvider
    override lateinit var session: VisibilityTrackingSession
    override var name: String? = null
    /**
     * Random for each instance, so two items with the same itemId still differ here.
     */
    override val instanceId: String = UUID.randomUUID().toString()
    var category: String? = null
    var group: String? = null
    private var view: View? = null
    override lateinit var itemId: String

    /**
     * Returns false when no view is attached; otherwise it fills a new node from the view and
     * reads isVisibleToUser.
     */
    override fun isVisible(): Boolean {
        return view?.let {
            // API 30 and up use the public constructor; older releases take a node from obtain().
            val nodeInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                AccessibilityNodeInfo()
            } else {
                AccessibilityNodeInfo.obtain()
            }

            it.onInitializeAccessibilityNodeInfo(nodeInfo)
            nodeInfo.isVisibleToUser
        } ?: false
    }

    override fun createNode(parentItem: TrackedElement?): TrackedElement {
        return TrackedElement(
            scope = scope,
            session = session,
            parent = parentItem,
            id = itemId,
            trackId = group,
            type = category
        )
    }

    fun attachView(view: View) {
        this.view = view
    }

    fun hasView() = view != null

    fun bind(
        scope: SourceProvider,
        session: VisibilityTrackingSession,
        itemId: String,
        group: String?,
        name: String?,
        category: String?
    ) {
        this.scope = scope
        this.name = name
        this.itemId = itemId
        this.category = category
        this.session = session
        this.group = group

        // Fields are assigned first so the item handed to trackView is fully bound. Label example,
        // with session "abcdef", name "button" and id "7": no group gives "abcd_tton_7"; group
        // "grp12" drops the session part and gives "grp1_tton_7".
        GlobalContext.get().get<VisibilityTrackerFactory>().trackView(this)
        (view as? TextView)?.setText(
            if (name.isNullOrEmpty() && group.isNullOrEmpty()) {
                "${session.sessionId.firstFour()}_$itemId"
            } else if (!name.isNullOrEmpty() && group.isNullOrEmpty()) {
                "${session.sessionId.firstFour()}_${name.lastFour()}_$itemId"
            } else if (name.isNullOrEmpty() && !group.isNullOrEmpty()) {
                "${session.sessionId.firstFour()}_${group.firstFour()}_$itemId"
            } else {
                "${group?.firstFour()}_${name?.lastFour()}_${itemId}"
            }
        )
    }

    private fun String.lastFour() = this.takeLast(4)
    private fun String.firstFour() = this.take(4)
}
