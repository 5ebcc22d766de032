package navigation

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.jalverex.fever.R

/** Shows the app's generic error over a screen, for a call that failed with nothing more to say. */
class ErrorNavigator {
    fun showError(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.generic__error_title)
            .setMessage(R.string.generic__error__message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
