// Stand-in for android-browser-helper's TwaLauncher, under the name the code uses: opens the trusted page in
// the device's browser.
package launch

import android.content.Context
import trusted.TrustedIntentBuilder

class WebActivityLauncher(private val context: Context) {
    fun launch(builder: TrustedIntentBuilder, callback: LaunchCallback?, splashScreenStrategy: Any?, completionCallback: Runnable?) {
        context.startActivity(builder.build())
        callback?.onLaunched()
        completionCallback?.run()
    }
}
