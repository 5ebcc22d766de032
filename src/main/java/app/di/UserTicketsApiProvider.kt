/*
 * Creates a UserTicketsApi implementation through Retrofit from the network component's
 * default-mode service on each call.
 */
package app.di

import com.jalverex.fever.data.api.UserTicketsApi
import network.NetworkComponent

internal object UserTicketsApiProvider : () -> UserTicketsApi {
    override fun invoke(): UserTicketsApi = NetworkComponent.component
        .getRetrofitService()
        .create(UserTicketsApi::class.java)
}
