/*
 * Creates a VouchersApi through Retrofit from the network component's default-mode service on each
 * call.
 */
package app.di

import com.jalverex.fever.data.api.VouchersApi
import network.NetworkComponent

internal object VouchersApiProvider : () -> VouchersApi {
    override fun invoke(): VouchersApi = NetworkComponent.component
        .getRetrofitService()
        .create(VouchersApi::class.java)
}
