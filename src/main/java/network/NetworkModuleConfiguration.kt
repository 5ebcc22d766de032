/*
 * Bundles the Moshi instance and resource provider that NetworkComponent.init receives.
 */
package network

import com.squareup.moshi.Moshi

data class NetworkModuleConfiguration(
    val moshi: Moshi,
    val networkModuleResource: NetworkResourceProvider
)
