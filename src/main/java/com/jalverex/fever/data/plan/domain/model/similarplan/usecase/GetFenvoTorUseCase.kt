/*
 * Declares the contract for loading plans similar to a given plan ID, wrapped in a network Result.
 */
package com.jalverex.fever.data.plan.domain.model.similarplan.usecase

import com.jalverex.fever.data.plan.domain.model.similarplan.model.SimilarPlan
import app.network.result.Result

interface GetFenvoTorUseCase {

    suspend fun getFenvoTor(
        planId: String
    ): Result<List<SimilarPlan>>

}
