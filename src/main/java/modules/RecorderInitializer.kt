package modules

import android.app.Application
import app.recorder.DefaultRecorderConfig
import app.recorder.RecorderProvider

/** Sets up the session recorder with the app's configuration, before any screen asks for it. */
class RecorderInitializer : ModuleInitializer {
    override fun initialize(application: Application) {
        RecorderProvider.provider.initialize(DefaultRecorderConfig)
    }
}
