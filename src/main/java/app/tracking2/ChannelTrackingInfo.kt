/*
 * Wraps optional parent tracking parameters and adds a channel entry, building a fresh map on each
 * read.
 */
package app.tracking2

import app.search3.Parameters

class ChannelTrackingInfo(
    private val channel: String,
    private val trackingInfo: Parameters?,
) : Parameters {

    override val params: Map<String, Any?>
        get() {
            return mutableMapOf<String, Any?>().also {
                trackingInfo?.also { trackingInfo ->
                    it.putAll(trackingInfo.params)
                }
                // Set last, so it replaces any "channel" key copied from the parent.
                it[KEY_CHANNEL] = channel
            }
        }

    companion object {
        private const val KEY_CHANNEL = "channel"
    }
}
