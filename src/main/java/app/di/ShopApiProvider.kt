/*
 * Creates a ShopApi through Retrofit from the network component's default service each call.
 */
package app.di

import com.jalverex.fever.data.api.ShopApi
import network.NetworkComponent

internal object ShopApiProvider : () -> ShopApi {
    override fun invoke(): ShopApi = NetworkComponent.component
        .getRetrofitService()
        .create(ShopApi::class.java)
}
