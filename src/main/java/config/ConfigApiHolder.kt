package config

import app.help.HelpNavigator
import org.koin.core.context.GlobalContext

/**
 * Hands screens the app's help navigator, the one bound in the app's Koin modules.
 */
class ConfigApiHolder private constructor() {

    fun getConfigApi(): HelpNavigator = GlobalContext.get().get()

    companion object {
        fun getInstance(): ConfigApiHolder = ConfigApiHolder()
    }
}
