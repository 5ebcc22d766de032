/*
 * Suspend action that ignores its scope and runs the view model's filters use case.
 */
package com.jalverex.fever.feature.splash.ui.screen

import kotlinx.coroutines.CoroutineScope

internal class SplashActionOne(
    private val viewModel: SplashViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.filtersUseCase.invoke()
    }
}
