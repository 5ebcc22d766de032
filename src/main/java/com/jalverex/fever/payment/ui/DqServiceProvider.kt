package com.jalverex.fever.payment.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import jalvenex.ConfirmActionProcessor as PaymentResolver

// Resolves the dependency from the Koin scope of the given component when invoked
class DqServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProvider: ParametersDefinition?,
) : () -> PaymentResolver {
    /**
     * The scope is looked up on every call, so each invocation resolves against the component's
     * current Koin scope rather than a cached instance.
     */
    override fun invoke(): PaymentResolver {
        return callbacks.getKoinScope().get(PaymentResolver::class, qualifier, parametersProvider)
    }
}
