/*
 * Reads the enabled flag from optional JSON, defaulting to false when absent or null.
 */
package app.unionpay

import org.json.JSONObject

data class UnionPayConfiguration(val isEnabled: Boolean) {

    constructor(json: JSONObject?) : this(json?.optBoolean("enabled", false) ?: false)

    companion object
}
