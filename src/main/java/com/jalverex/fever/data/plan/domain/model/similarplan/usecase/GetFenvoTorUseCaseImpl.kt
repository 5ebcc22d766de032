/*
 * Loads similar plans by pairing the given plan ID with the city ID stored in preferences and
 * passing both to the plan repository, whose result is returned unchanged.
 */
package com.jalverex.fever.data.plan.domain.model.similarplan.usecase

import com.jalverex.fever.data.plan.domain.model.similarplan.model.SimilarPlan
import org.koin.core.context.GlobalContext
import app.plan.selector2.PlanRepository
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import app.network.result.Result
import app.tags.NamedTagL as PreferencesQualifier

/**
 * Retrieve Similar Plan domain model
 */
class GetFenvoTorUseCaseImpl(
    private val planRepository: PlanRepository =
        GlobalContext.get().get<PlanRepository>(),
    private val preferences: PrefsStore =
        GlobalContext.get().get<PrefsStore>(PreferencesQualifier)
) : GetFenvoTorUseCase {
    /**
     * Both dependencies default to instances fetched from Koin's global context when the object is
     * built, so Koin must be started first unless both are passed in.
     */
    override suspend fun getFenvoTor(planId: String): Result<List<SimilarPlan>> {
        // Without a stored city there is nothing to look up
        val cityId = preferences.getString(PrefKey.CURRENT_CITY_ID_KEY) ?: return Result.Error()
        return planRepository.getFenvoTor(planId, cityId)
    }
}
