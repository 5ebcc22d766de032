/*
 * Wraps the model's feed skeleton use case as a suspending function of a coroutine scope,
 * returning its ApiResult of FeedPage unchanged.
 */
package com.jalverex.fever.home.foryou.ui.viewmodel

import apiresult.ApiResult

import feed.FeedPage

import kotlinx.coroutines.CoroutineScope

internal class FetchSecondPageJob(
    private val model: CarouselsViewModel,
) : suspend (CoroutineScope) -> ApiResult<FeedPage> {

    override suspend fun invoke(scope: CoroutineScope): ApiResult<FeedPage> {
        return model.feedSkeletonUseCase.execute()
    }
}
