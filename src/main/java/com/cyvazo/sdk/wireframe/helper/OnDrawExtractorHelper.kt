/*
 * Tracks the application's window root views so that any drawing on them marks a redraw as
 * pending. attach registers activity callbacks, and each activity resume posts a Choreographer
 * frame callback. That callback syncs rootViews with the window manager's current root views and
 * re-posts itself while any root view remains. Adding or removing a view through the observer
 * attaches or detaches the shared pre-draw listener. The listener and view removals both set
 * redrawPending, which the frame callback clears.
 */
package com.cyvazo.sdk.wireframe.helper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.Choreographer
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import com.cyvazo.sdk.common.datatype.MutableListObserver
import com.cyvazo.sdk.common.utils.adapters.ActivityLifecycleCallbacksAdapter
import com.cyvazo.sdk.common.utils.extensions.rootViews
import com.cyvazo.sdk.wireframe.updateFrom

internal object OnDrawExtractorHelper {

    private var application: Application? = null

    private val choreographer: Choreographer = Choreographer.getInstance()

    private var redrawPending: Boolean = false

    private class ViewPreDrawObserver : MutableListObserver.Observer<View> {

        override fun onAdded(element: View) {
            element.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        }

        override fun onRemoved(element: View) {
            element.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
            // Losing a root view changes what is on screen, so it counts as a pending redraw too.
            redrawPending = true
        }
    }

    private val rootViews = MutableListObserver<View>(ArrayList(), ViewPreDrawObserver())

    private class ActivityResumeCallbacks : ActivityLifecycleCallbacksAdapter() {
        override fun onActivityResumed(activity: Activity) {
            // Starts the frame loop, which then keeps itself alive by re-posting.
            choreographer.postFrameCallback(frameCallback)
        }
    }

    private val resumeCallbacks = ActivityResumeCallbacks()

    private val frameCallback = Choreographer.FrameCallback { frameTimeNanos ->
        val contextService = application?.getSystemService(Context.WINDOW_SERVICE)
        // Without an attached application, or if the service is not a WindowManager, root-view
        // syncing and re-posting are skipped for this frame.
        val windowsManager = contextService as? WindowManager

        windowsManager?.let {
            rootViews.updateFrom(it.rootViews)

            if (rootViews.isNotEmpty()) {
                // Once no root views remain, the loop stops until the next activity resume posts
                // it again.
                choreographer.postFrameCallback(frameCallback)
            }
        }

        // A pending redraw is only reset here, no extraction is triggered
        if (redrawPending) {
            redrawPending = false

            if (rootViews.isNotEmpty()) {

            }
        }
    }

    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        redrawPending = true
        // Returning true lets the pending draw go ahead.
        true
    }

    fun attach(application: Application) {
        // Must run before activities resume, since the frame callback reads the window manager
        // through this application.
        this.application = application
        application.registerActivityLifecycleCallbacks(resumeCallbacks)
    }

    fun detach() {
        throw IllegalStateException("Application is not attached")
    }
}
