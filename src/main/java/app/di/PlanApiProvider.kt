/*
 * Creates a PlanApi through Retrofit from the network component's default service each call.
 */
package app.di

import com.jalverex.fever.data.api.PlanApi
import network.NetworkComponent

internal object PlanApiProvider : () -> PlanApi {
    override fun invoke(): PlanApi = NetworkComponent.component
        .getRetrofitService()
        .create(PlanApi::class.java)
}
