// Stand-in for androidx.core:core-splashscreen: SplashScreen. Installing it takes the activity's theme from
// postSplashScreenTheme, as the library does; the keep-on-screen condition is asked before each frame drawn while the
// content is first shown.
package androidx.core.splashscreen

import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver

class SplashScreen private constructor(private val activity: Activity) {
    private var condition: KeepOnScreenCondition = KeepOnScreenCondition { false }

    fun interface KeepOnScreenCondition {
        fun shouldKeepOnScreen(): Boolean
    }

    fun interface OnExitAnimationListener {
        fun onSplashScreenExit(splashScreenViewProvider: Any)
    }

    private fun install() {
        val value = TypedValue()
        val postTheme = activity.resources.getIdentifier("postSplashScreenTheme", "attr", activity.packageName)
        if (postTheme != 0 && activity.theme.resolveAttribute(postTheme, value, true) && value.resourceId != 0) {
            activity.setTheme(value.resourceId)
        }
    }

    fun setKeepOnScreenCondition(condition: KeepOnScreenCondition) {
        this.condition = condition
        val content: View = activity.findViewById<View>(android.R.id.content) ?: return
        val observer = content.viewTreeObserver
        observer.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (this@SplashScreen.condition.shouldKeepOnScreen()) return false
                content.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })
    }

    /**
     * The listener is dropped and never called, unlike the library, which calls it with a
     * SplashScreenViewProvider when the splash screen exits.
     */
    fun setOnExitAnimationListener(listener: OnExitAnimationListener) {}

    companion object {
        @JvmStatic
        fun Activity.installSplashScreen(): SplashScreen = SplashScreen(this).also { it.install() }
    }
}
