/*
 * Suspend action that holds a user and, when invoked, asks the view model to load that user's
 * config by id, ignoring the scope.
 */
package com.jalverex.fever.feature.splash.ui.screen

import kotlinx.coroutines.CoroutineScope
import com.jalverex.fever.login.model.User

internal class SplashIdPrefetch(
    private val viewModel: SplashViewModel,
    private val user: User
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadUserConfig(user.id)
    }
}
