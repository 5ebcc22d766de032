package helpresources

import help.HelpOption
import support.help.HelpCenterState

/** What the help screens read from the app: the help center's user and language, the city's support channels' city and phone. */
interface HelpResourcesProvider {
    fun setHelpOption(option: HelpOption)

    fun getHelpCenterState(): HelpCenterState?

    fun getCityId(): String?

    fun getCityPhone(): String?
}
