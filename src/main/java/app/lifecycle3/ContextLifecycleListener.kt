/*
 * Forwards app-wide start and stop events to BackgroundWork and ignores resume and pause, holding
 * the application context only weakly.
 */
package app.lifecycle3

import android.content.Context
import logging.InternalLogger
import scheduling.BackgroundWork
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import runtime.WorkRuntime

internal class ContextLifecycleListener(
    appContext: Context,
    private val internalLogger: InternalLogger,
) : ActivityLifecycleTracker.LifecycleListener {

    private val appContextRef: Reference<Context> = WeakReference(appContext)

    override fun onResumed() {
        // no-op
    }

    override fun onPaused() {
        // no-op
    }

    override fun onStopped() {
        appContextRef.get()?.let {
            // An event that arrives before WorkRuntime is initialized, or after the context is
            // collected, is dropped rather than replayed later.
            if (WorkRuntime.isInitialized()) {
                BackgroundWork.onAppStopped(it, internalLogger)
            }
        }
    }

    override fun onStarted() {
        appContextRef.get()?.let {
            if (WorkRuntime.isInitialized()) {
                BackgroundWork.onAppStarted(it, internalLogger)
            }
        }
    }
}
