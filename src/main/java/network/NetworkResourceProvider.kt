/*
 * Gives the network layer its host settings, credentials, session store and a logout action.
 */
package network

import app.network.result.SessionStore
import java.io.File

interface NetworkResourceProvider {
    val cacheDir: File
    val baseUrl: String
    val userAgent: String
    val accessToken: String
    val sessionStore: SessionStore
    fun logout()
}
