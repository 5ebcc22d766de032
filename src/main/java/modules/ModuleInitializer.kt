package modules

import android.app.Application

/** One setup step of a [CartModule], run when the module is initialized. */
interface ModuleInitializer {
    fun initialize(application: Application)
}
