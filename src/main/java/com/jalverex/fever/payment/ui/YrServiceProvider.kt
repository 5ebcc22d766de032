package com.jalverex.fever.payment.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.payu.PayUResolver

// Resolves the dependency from the Koin scope of the given component when invoked
class YrServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProvider: ParametersDefinition?,
) : () -> PayUResolver {
    /**
     * The scope is looked up on every call, so each invocation resolves against the component's
     * current Koin scope rather than a cached instance.
     */
    override fun invoke(): PayUResolver {
        return callbacks.getKoinScope().get(PayUResolver::class, qualifier, parametersProvider)
    }
}
