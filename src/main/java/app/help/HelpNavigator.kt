package app.help

import android.app.Activity
import support.help.HelpInfo

/**
 * Navigator to the Help screen
 */
interface HelpNavigator {
    /**
     * helpInfo defaults to null, so help can open without context.
     */
    fun goToHelpScreen(parentActivity: Activity, helpInfo: HelpInfo? = null)
}
