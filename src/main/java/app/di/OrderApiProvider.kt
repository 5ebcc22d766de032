/*
 * Creates an OrderApi implementation through Retrofit from the network component's default-mode
 * service on each call.
 */
package app.di

import com.jalverex.fever.ticket.order.data.datasource.remote.api.OrderApi
import network.NetworkComponent

internal object OrderApiProvider : () -> OrderApi {
    override fun invoke(): OrderApi = NetworkComponent.component
        .getRetrofitService()
        .create(OrderApi::class.java)
}
