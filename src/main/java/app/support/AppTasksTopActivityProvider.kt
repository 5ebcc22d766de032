/*
 * Looks up this app's tasks and returns the class name of the first task's base activity, or an
 * empty string if there is none.
 */
package app.support

import android.app.ActivityManager
import android.content.Context

class AppTasksTopActivityProvider(private val context: Context) : TopActivityProvider {
    override fun getTopActivityName(): String {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val tasks = manager.appTasks
        return tasks.firstOrNull()?.taskInfo?.baseActivity?.className.orEmpty()
    }
}
