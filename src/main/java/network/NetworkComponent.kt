/*
 * Gives the network entry point: init takes a context and configuration, and getRetrofitService
 * returns a Retrofit for a ServiceAuthMode, using a default mode when none is passed. The
 * companion always resolves to the NetworkModuleImpl object.
 */
package network

import android.content.Context
import app.network.service.IApplicationStateService
import retrofit2.Retrofit

interface NetworkComponent {
    fun init(
        context: Context,
        configuration: NetworkModuleConfiguration
    )

    val moduleResource: NetworkResourceProvider

    fun getRetrofitService(
        client: ServiceAuthMode = ServiceAuthMode.FEVER2_AUTH
    ): Retrofit

    val logger: IApplicationStateService

    companion object {
        val component: NetworkComponent = NetworkModuleImpl
    }
}
