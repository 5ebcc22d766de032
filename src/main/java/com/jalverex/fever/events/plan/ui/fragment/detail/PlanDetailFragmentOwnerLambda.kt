/*
 * Builds a Koin parameter holder containing the given Navigator, supplied on demand when a
 * dependency is resolved.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import app.dialog.Navigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class PlanDetailFragmentOwnerLambda(private val navigator: Navigator) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder = parametersOf(navigator)
}
