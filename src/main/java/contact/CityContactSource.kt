/*
 * Declares a callable source of contact plans for a city code.
 */
package contact

import app.network.result.Result

interface CityContactSource {
    suspend operator fun invoke(cityCode: String): Result<List<PlanDto>>
}
