/*
 * Implements HelpNavigator by building DynamicWebViewActivity extras from a URL and a title, then
 * passing that activity destination to the injected Navigator.
 */
package help.navigation

import app.dialog.Destination
import app.dialog.Navigator
import com.jalverex.shared_ui.common.screen.DynamicWebViewActivity

class HelpNavigatorImpl(
    private val navigator: Navigator,
) : HelpNavigator {
    override fun openFaq(faqUrl: String) {
        // Unlike openInstructions, this passes an empty string where a caller-supplied title would
        // go.
        val params = DynamicWebViewActivity.createExtras(faqUrl, "")
        navigator.navigate(Destination.Activity2(DynamicWebViewActivity::class.java, params))
    }

    override fun openInstructions(instructionsUrl: String, title: String) {
        val params = DynamicWebViewActivity.createExtras(instructionsUrl, title)
        navigator.navigate(Destination.Activity2(DynamicWebViewActivity::class.java, params))
    }
}
