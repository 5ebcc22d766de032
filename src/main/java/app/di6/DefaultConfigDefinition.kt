/*
 * Supplies NotificationActions as a ZkConfig in Koin's (Scope, ParametersHolder) definition shape,
 * ignoring both arguments and returning a new instance per call.
 */
package app.di6

import api.ZkConfig
import app.notifications2.NotificationActions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefaultConfigDefinition : (Scope, ParametersHolder) -> NotificationActions {
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationActions {
        return ZkConfig()
    }
}
