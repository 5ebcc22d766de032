/*
 * Builds the FavoritesAPI client from a Retrofit instance obtained with AlternateHost, and each
 * call creates a new client.
 */
package favorites

import com.jalverex.fever.data.favorites.api.FavoritesAPI
import network.AlternateHost
import retrofit2.Retrofit

class FavoritesApiProvider {
    fun favoritesApi(): FavoritesAPI {
        val retrofit: Retrofit = rz0.a_2.a.a().j().d().e(Retrofit::class, AlternateHost, null)
        return retrofit.create(FavoritesAPI::class.java)
    }
}
