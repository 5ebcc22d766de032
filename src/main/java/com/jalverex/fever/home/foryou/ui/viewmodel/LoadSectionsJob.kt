/*
 * Holds an already fetched legal text result and, when invoked as a suspending function, hands it
 * to the model's onLegalInfoResult.
 */
package com.jalverex.fever.home.foryou.ui.viewmodel

import apiresult.ApiResult

import kotlinx.coroutines.CoroutineScope

import legal.LegalText

internal class LoadSectionsJob(
    private val model: CarouselsViewModel,
    private val result: ApiResult<List<LegalText>>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.onLegalInfoResult(result)
    }
}
