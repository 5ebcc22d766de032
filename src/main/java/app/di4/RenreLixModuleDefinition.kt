package app.di4

import com.jalverex.fever.feature.login.once.ui.RenreLixActivity
import renreLix.event.RenreLixSession
import renreLix.ui.RenreLixViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.error.DefinitionParameterException
import org.koin.core.module.Module
import org.koin.ext.getFullName

/**
 * Implements the module lambda type so it can be passed directly as a Koin module declaration.
 */
internal object RenreLixModuleDefinition : (Module) -> Unit {

    fun define(module: Module) {
        module.scope<RenreLixActivity> {
            // One session per RenreLixActivity scope, shared by the view model of that
            // activity.
            scoped {
                RenreLixSession()
            }
            // Parameters are read by position: the first String is the user's id, the second the
            // token, so callers must pass them in that order.
            viewModel { params ->
                val token = params.getOrNull<String>()
                    ?: throw DefinitionParameterException("No value found for type '${String::class.getFullName()}'")
                val email = params.getOrNull<String>()
                    ?: throw DefinitionParameterException("No value found for type '${String::class.getFullName()}'")
                RenreLixViewModel(
                    userId = token,
                    userToken = email,
                    renreLixEventManager = get(),
                    trackingService = get()
                )
            }
        }
    }

    override fun invoke(module: Module) {
        define(module)
    }
}
