/*
 * Creates a CityApi implementation through Retrofit from the network component's default-mode
 * service on each call.
 */
package app.di

import com.jalverex.fever.onboarding.data.datasources.remote.api.CityApi
import network.NetworkComponent

internal object CityApiProvider : () -> CityApi {
    override fun invoke(): CityApi = NetworkComponent.component
        .getRetrofitService()
        .create(CityApi::class.java)
}
