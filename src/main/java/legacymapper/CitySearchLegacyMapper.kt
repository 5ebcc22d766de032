package legacymapper

import city.selector.CitySelectorPreview
import com.jalverex.fever.data.cityselector.data.model.response.legacy.CitySelectorPreviewOldDTO
import com.jalverex.network.exceptions.KPaginatedResponse

/**
 * Turns a page of the legacy city search into a page of domain previews, keeping its paging.
 */
object CitySearchLegacyMapper {
    fun map(response: KPaginatedResponse<CitySelectorPreviewOldDTO>): KPaginatedResponse<CitySelectorPreview> =
        KPaginatedResponse(
            response.getNextOrNull(),
            response.getPreviousOrNull(),
            response.getTotal(),
            response.getResults().map { it.toDomain() },
        )
}
