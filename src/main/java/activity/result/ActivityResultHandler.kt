package activity.result

import android.content.Intent

/** Takes the activity result of a flow it started, such as a social sign-in's screen. */
interface ActivityResultHandler {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
