package modules

import android.app.Application

/**
 * Runs each of its initializers once, on the first call to [initialize].
 */
class CartModuleImpl(
    private val application: Application,
    private val initializers: Set<ModuleInitializer>,
) : CartModule {
    private var initialized = false

    @Synchronized
    override fun initialize() {
        if (initialized) return
        initialized = true
        initializers.forEach { it.initialize(application) }
    }
}
