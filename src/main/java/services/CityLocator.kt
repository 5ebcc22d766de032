/*
 * Suspending lookup of the nearest city preview; longitude comes before latitude.
 */
package services

import city.selector.CitySelectorPreview
import app.network.result.Result

interface CityLocator {
    suspend fun getClosestCity(longitude: Double, latitude: Double): Result<CitySelectorPreview>
}
