/*
 * Creates a LoyaltyApi through Retrofit from the network component's default-mode service on each
 * call.
 */
package app.di

import com.jalverex.fever.data.api.LoyaltyApi
import network.NetworkComponent

internal object LoyaltyApiProvider : () -> LoyaltyApi {
    override fun invoke(): LoyaltyApi = NetworkComponent.component
        .getRetrofitService()
        .create(LoyaltyApi::class.java)
}
