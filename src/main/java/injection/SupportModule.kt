package injection

import contact.CityContactSource
import org.koin.core.context.GlobalContext

/** The support module: hands out the support channels' use case from the app's Koin context. */
class SupportModule private constructor() {
    fun supportChannelsUseCase(): CityContactSource = GlobalContext.get().get()

    companion object {
        fun get() = SupportModule()
    }
}
