/*
 * Implements HelpNavigator by passing the parent activity and optional HelpInfo straight to
 * HelpActivity.start.
 */
package app.help

import android.app.Activity
import com.jalverex.help.view.HelpActivity
import support.help.HelpInfo

class HelpNavigatorImpl : HelpNavigator {
    override fun goToHelpScreen(parentActivity: Activity, helpInfo: HelpInfo?) {
        HelpActivity.start(parentActivity, helpInfo)
    }
}
