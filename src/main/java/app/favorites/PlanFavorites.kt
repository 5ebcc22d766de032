/*
 * Declares the two suspend operations that add or remove a favorite plan by its id.
 */
package app.favorites

import app.network.result.Result

interface PlanFavorites {
    suspend fun addFavorite(planId: String): Result<Boolean>
    suspend fun removeFavorite(planId: String): Result<Boolean>
}
