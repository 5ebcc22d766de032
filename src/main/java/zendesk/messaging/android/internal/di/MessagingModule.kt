/*
 * Supplies the VisibleScreenTracker returned by VisibleScreenTracker.get() to callers in the same
 * module.
 */
package zendesk.messaging.android.internal.di

import zendesk.messaging.android.internal.VisibleScreenTracker

class MessagingModule {

    internal fun screenTracker(): VisibleScreenTracker = VisibleScreenTracker.get()
}
