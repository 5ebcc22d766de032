/*
 * Koin definition that builds a new ApiClient from the scope's Android context.
 */
package app.payment.modules

import api.ApiClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Injection parameters are ignored.
 */
internal val ClientFactory: Function2<Scope, ParametersHolder, ApiClient> =
    { scope, _ -> ApiClient(scope.androidContext()) }
