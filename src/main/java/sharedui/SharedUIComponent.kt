package sharedui

import component.AppComponent
import preferences.SharedUIPreferences

/** Builds the shared screens' collaborators on the running application. */
class SharedUIComponent private constructor() {

    fun provideSharedUIPreferences(): SharedUIPreferences =
        SharedUIPreferences(AppComponent.get().provideApplication())

    companion object {
        private val instance = SharedUIComponent()

        fun instance(): SharedUIComponent = instance
    }
}
