/*
 * Holds application, endpoint and credential settings for the network layer, with value equality.
 */
package app.network

import android.app.Application

data class NetworkConfiguration(
    val application: Application,
    val sdkVersion: String,
    val baseUrl: String,
    val projectId: String,
    val privateKey: String,
    val debug: Boolean
)
