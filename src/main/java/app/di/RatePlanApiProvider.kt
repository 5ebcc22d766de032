/*
 * Creates a RatePlanApi through Retrofit from the network component's default-mode service on each
 * call.
 */
package app.di

import com.jalverex.fever.data.api.RatePlanApi
import network.NetworkComponent

internal object RatePlanApiProvider : () -> RatePlanApi {
    override fun invoke(): RatePlanApi = NetworkComponent.component
        .getRetrofitService()
        .create(RatePlanApi::class.java)
}
