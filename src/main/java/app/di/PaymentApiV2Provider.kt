/*
 * Creates a PaymentApiV2 implementation through Retrofit, using the network component's
 * default-mode service, separately from PaymentApi, on each call.
 */
package app.di

import com.jalverex.fever.feature.checkout.payment.data.api.PaymentApiV2
import network.NetworkComponent

internal object PaymentApiV2Provider : () -> PaymentApiV2 {
    override fun invoke(): PaymentApiV2 = NetworkComponent.component
        .getRetrofitService()
        .create(PaymentApiV2::class.java)
}
