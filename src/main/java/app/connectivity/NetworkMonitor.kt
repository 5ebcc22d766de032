/*
 * Watches the device's default network through ConnectivityManager and passes availability changes
 * to the registered listeners. start registers a callback whose onAvailable and onLost each post
 * to a main-looper Handler, which then calls every listener in the public listeners list. stop
 * unregisters that callback, clears the list and drops the reference; it does nothing if start was
 * never called.
 */
package app.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper

class NetworkMonitor(private val context: Context) {

    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var listener: NetworkChangeReceiver? = null
    val listeners = mutableListOf<NetworkStateListener>()

    interface NetworkStateListener {
        fun onNetworkAvailable()
        fun onNetworkUnavailable()
    }

    fun start() {
        registerNetworkCallback(context)
    }

    private fun registerNetworkCallback(context: Context) {
        networkCallback = object : ConnectivityManager.NetworkCallback() {

            private val handler: Handler = Handler(Looper.getMainLooper())

            override fun onAvailable(network: Network) {
                // Posting moves listener calls onto the main thread, since ConnectivityManager
                // invokes these callbacks on its own thread.
                handler.post {
                    listeners.forEach {
                        it.onNetworkAvailable()
                    }
                }
            }

            override fun onLost(network: Network) {
                handler.post {
                    listeners.forEach {
                        it.onNetworkUnavailable()
                    }
                }
            }

        }
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The !! holds because networkCallback was assigned just above.
        connectivityManager.registerDefaultNetworkCallback(networkCallback!!)
    }

    fun stop() {
        networkCallback?.let { callback ->
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.unregisterNetworkCallback(callback)
            listeners.clear()
            networkCallback = null
        }
    }
}
