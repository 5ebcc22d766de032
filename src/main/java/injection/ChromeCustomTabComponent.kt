/*
 * Hands out custom-tab checkers, each one built on a Context that Koin supplies.
 */
package injection

import android.content.Context
import browser.ChromeCustomTabChecker
import org.koin.core.context.GlobalContext

/**
 * Builds the custom-tab parts on the application's context.
 */
class ChromeCustomTabComponent private constructor(private val context: Context) {

    fun chromeCustomTabChecker(): ChromeCustomTabChecker = ChromeCustomTabChecker(context)

    companion object {
        // Needs Koin started with a Context definition; each call builds a new component.
        fun create(): ChromeCustomTabComponent = ChromeCustomTabComponent(GlobalContext.get().get())
    }
}
