package app.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the app's screens from the given context (an activity, or the application, in which case
 * the screen starts in a new task).
 */
class Navigator(val context: Context) {

    fun navigate(destination: Destination) {
        when (destination) {
            is Destination.Activity2 -> start(Intent(context, destination.clazz).apply {
                destination.args?.let { putExtras(it) }
            }).also { if (destination.finishActivity) (context as? Activity)?.finish() }
            is Destination.InstagramStory -> (context as Activity).startActivityForResult(
                Intent("com.instagram.share.ADD_TO_STORY").setDataAndType(Uri.fromFile(destination.imageFile), "image/jpeg")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), destination.requestCode)
        }
    }

    /** Opens the home screen, on top of which the app's other screens are shown. */
    fun openHome() {
        start(Intent().setClassName(context, HOME_ACTIVITY))
    }

    private fun start(intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private companion object {
        const val HOME_ACTIVITY = "com.jalverex.fever.home.ui.activity.MainActivity"
    }
}
