/*
 * Creates a StripeApi through Retrofit, asking the network component for the service built for
 * ServiceAuthMode.FEVER2_NO_AUTH rather than the no-argument default.
 */
package app.di

import com.jalverex.fever.feature.checkout.stripe.data.api.StripeApi
import network.NetworkComponent
import network.ServiceAuthMode

internal object StripeApiProvider : () -> StripeApi {
    override fun invoke(): StripeApi = NetworkComponent.component
        .getRetrofitService(ServiceAuthMode.FEVER2_NO_AUTH)
        .create(StripeApi::class.java)
}
