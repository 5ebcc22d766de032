/*
 * Opens a web page by navigating to an activity destination that carries the title and URL as
 * extras and closes the current activity.
 */
package aldeto

import androidx.core.os.bundleOf
import app.dialog.Navigator
import com.jalverex.fever.feature.planview.ui.aldeto.AldeToActivity

public class NavigatorWebViewOpener(
    private val navigator: Navigator
) : WebViewOpener {
    override fun openWebView(title: String, url: String) {
        // The extras come back as pairs and are spread into a Bundle, while finishActivity = true
        // removes the calling screen from the back stack.
        navigator.navigate(
            app.dialog.Destination.Activity2(
                clazz = AldeToActivity::class.java,
                args = bundleOf(*AldeToActivity.createExtras(title, url).toList().toTypedArray()),
                finishActivity = true
            )
        )
    }
}
