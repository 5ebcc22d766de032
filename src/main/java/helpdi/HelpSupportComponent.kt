package helpdi

import helpresources.HelpResourcesProvider
import org.koin.core.context.GlobalContext

/** The help feature's component: hands out what the help screens take, from the app's Koin context. */
class HelpSupportComponent private constructor() {
    fun getHelpSupportRepository(): HelpResourcesProvider = GlobalContext.get().get()

    companion object {
        fun get() = HelpSupportComponent()
    }
}
