// Stand-in for androidx.core:core: TaskStackBuilder, on the platform TaskStackBuilder.
package androidx.core.app

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/**
 * Parent stacks come from the platform builder, so a SupportParentable activity's own parent
 * intent is ignored, unlike the library.
 */
class TaskStackBuilder private constructor(private val builder: android.app.TaskStackBuilder) {
    fun addNextIntent(nextIntent: Intent): TaskStackBuilder = apply { builder.addNextIntent(nextIntent) }

    fun addNextIntentWithParentStack(nextIntent: Intent): TaskStackBuilder = apply { builder.addNextIntentWithParentStack(nextIntent) }

    fun addParentStack(sourceActivity: Activity): TaskStackBuilder = apply { builder.addParentStack(sourceActivity) }

    fun addParentStack(sourceActivityClass: Class<*>): TaskStackBuilder = apply { builder.addParentStack(sourceActivityClass) }

    fun getPendingIntent(requestCode: Int, flags: Int): PendingIntent? = builder.getPendingIntent(requestCode, flags)

    fun startActivities() = builder.startActivities()

    companion object {
        @JvmStatic
        fun create(context: Context): TaskStackBuilder = TaskStackBuilder(android.app.TaskStackBuilder.create(context))
    }
}
