/*
 * Creates OkHttp resources: a connection pool that keeps up to 10 idle connections for 15 seconds,
 * and a 10 MiB cache in the provider's cache directory.
 */
package app.network3

import java.util.concurrent.TimeUnit
import network.NetworkResourceProvider
import okhttp3.Cache
import okhttp3.ConnectionPool

class OkHttpResources(private val networkModuleResource: NetworkResourceProvider) {

    fun createConnectionPool(): ConnectionPool {
        return ConnectionPool(10, 15, TimeUnit.SECONDS)
    }

    fun createCache(): Cache {
        return Cache(networkModuleResource.cacheDir, 10L * 1024L * 1024L)
    }
}
