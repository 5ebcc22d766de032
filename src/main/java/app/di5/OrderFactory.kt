/*
 * Returns AppComponent.get().planLoader as the PlanLoader definition, ignoring the Koin scope and
 * the parameters holder.
 */
package app.di5

import component.AppComponent
import app.plan.selector2.PlanLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrderFactory : (Scope, ParametersHolder) -> PlanLoader {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlanLoader {
        return AppComponent.get().planLoader
    }
}
