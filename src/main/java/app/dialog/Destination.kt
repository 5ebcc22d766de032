package app.dialog

import android.app.Activity
import android.os.Bundle

/** A screen that a [Navigator] can open. */
sealed class Destination {
    /**
     * An activity of the app, started with the given arguments as its extras; with [finishActivity]
     * the activity it is opened from closes.
     */
    data class Activity2(
        val clazz: Class<out Activity>,
        val args: Bundle? = null,
        val finishActivity: Boolean = false,
    ) : Destination()

    /** An image to post as an Instagram story; the result comes back with [requestCode]. */
    data class InstagramStory(val imageFile: java.io.File, val requestCode: Int) : Destination()
}
