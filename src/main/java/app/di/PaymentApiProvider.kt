/*
 * Creates a PaymentApi through Retrofit from the network component's default-mode service on each
 * call.
 */
package app.di

import com.jalverex.fever.data.api.PaymentApi
import network.NetworkComponent

internal object PaymentApiProvider : () -> PaymentApi {
    override fun invoke(): PaymentApi = NetworkComponent.component
        .getRetrofitService()
        .create(PaymentApi::class.java)
}
