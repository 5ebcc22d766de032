/*
 * Suspend action that ignores the given scope and runs the view model's feed skeleton use case.
 */
package com.jalverex.fever.feature.splash.ui.screen

import kotlinx.coroutines.CoroutineScope

internal class SplashActionTwo(
    private val viewModel: SplashViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.feedSkeletonUseCase.invoke()
    }
}
