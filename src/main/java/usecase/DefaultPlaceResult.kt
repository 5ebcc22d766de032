package usecase

import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace

/** What [GetDefaultPlaceUseCase] finds for a plan. */
sealed class DefaultPlaceResult {
    data class Found(val place: PlanDetailPlace?) : DefaultPlaceResult()
    data object NotFound : DefaultPlaceResult()
}
