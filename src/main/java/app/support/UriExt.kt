/*
 * Collects a Uri's query parameters, first value per name, into a HashMap; a null Uri gives an
 * empty map.
 */
package app.support

import android.net.Uri

fun Uri?.getQueryParameters(): HashMap<String, String> {
    if (this == null) return HashMap()
    return HashMap<String, String>().apply {
        for (key in queryParameterNames) {
            getQueryParameter(key)?.let {
                put(key, it)
            }
        }
    }
}
