package usecase

import com.jalverex.fever.data.plan.domain.model.plan.Plan

/**
 * The place a plan opens on: the place of its default session when the plan has it, else the
 * place flagged as default, else its first place that is not hidden (or its first place).
 * A plan with no places gives [DefaultPlaceResult.NotFound].
 */
class GetDefaultPlaceUseCase {
    fun execute(plan: Plan): DefaultPlaceResult {
        val places = plan.places
        if (places.isEmpty()) return DefaultPlaceResult.NotFound
        val session = plan.defaultSession?.takeIf { it.hasDefaultPlace }
        return DefaultPlaceResult.Found(
            places.firstOrNull { it.id == session?.defaultPlaceId }
                ?: places.firstOrNull { it.isDefaultPlace }
                ?: places.firstOrNull { !it.isHidden }
                ?: places.first()
        )
    }
}
