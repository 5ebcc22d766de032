/*
 * Wraps the model's filters use case as a suspending function of a coroutine scope, returning its
 * ApiResult of Filters unchanged.
 */
package com.jalverex.fever.home.foryou.ui.viewmodel

import apiresult.ApiResult

import filters.Filters

import kotlinx.coroutines.CoroutineScope

internal class FetchFirstPageJob(
    private val model: CarouselsViewModel,
) : suspend (CoroutineScope) -> ApiResult<Filters> {

    override suspend fun invoke(scope: CoroutineScope): ApiResult<Filters> {
        return model.getFiltersUseCase.execute()
    }
}
