/*
 * Registers phone-number Koin definitions inside the PhoneNumberActivity scope. One
 * PhoneNumberDependencies object builds all three: two view models and a scoped EventExecutor.
 * Because the object is a (Module) -> Unit, it can serve as a module declaration, and invoke just
 * forwards to define.
 */
package app.di4

import com.jalverex.fever.feature.phonenumber.ui.PhoneNumberActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import phonenumber.PhoneNumberDependencies
import presentation.EventExecutor
import app.otp.PhoneOtpViewModel
import app.phonenumber.editor.PhonePrefixViewModel

internal object PhoneNumberModuleDefinition : (Module) -> Unit {

    fun define(module: Module) {
        // This is created once per define call, and every factory lambda below captures it.
        val dependencies: PhoneNumberDependencies = PhoneNumberDependencies()
        module.scope<PhoneNumberActivity> {
            viewModel {
                dependencies.phonePrefixViewModel(
                    eventExecutor = get()
                )
            } bind PhonePrefixViewModel::class
            viewModel {
                dependencies.phoneOtpViewModel(
                    savedStateHandle = get(),
                    eventExecutor = get()
                )
            } bind PhoneOtpViewModel::class
            // Only one EventExecutor is made per activity scope, and the bind lets other
            // definitions resolve it by that type.
            scoped {
                dependencies.eventExecutor()
            } bind EventExecutor::class
        }
    }

    override fun invoke(module: Module) {
        define(module)
    }
}
