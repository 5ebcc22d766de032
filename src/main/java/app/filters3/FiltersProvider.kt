/*
 * Contract that returns catalog Filters wrapped in a Result from a suspend call.
 */
package app.filters3

import catalog.Filters
import app.network.result.Result

interface FiltersProvider {

    suspend operator fun invoke(): Result<Filters>
}
