// Stand-in for androidx.core:core: NavUtils, the parent activity named in the manifest.
package androidx.core.app

import android.app.Activity
import android.content.Intent

object NavUtils {
    @JvmStatic
    fun getParentActivityIntent(sourceActivity: Activity): Intent? = sourceActivity.parentActivityIntent

    @JvmStatic
    fun navigateUpTo(sourceActivity: Activity, upIntent: Intent) {
        sourceActivity.navigateUpTo(upIntent)
    }
}
