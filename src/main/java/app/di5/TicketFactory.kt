/*
 * Returns the VouchersRepository from AppComponent.get().provideVouchersRepository(), ignoring the
 * Koin scope and parameters, so that component decides the instance.
 */
package app.di5

import vouchers.VouchersRepository
import component.AppComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TicketFactory : (Scope, ParametersHolder) -> VouchersRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VouchersRepository {
        return AppComponent.get().provideVouchersRepository()
    }
}
