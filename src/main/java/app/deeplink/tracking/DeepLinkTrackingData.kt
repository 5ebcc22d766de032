package app.deeplink.tracking

import app.search3.Parameters
import deeplink2.DeepLink

/**
 * What is reported of an opened link: the parsed link, if any, and the url it came as. It is also
 * the tracking info that the screen the link opens reports with.
 */
data class DeepLinkTrackingData(val deepLink: DeepLink?, val branchUrl: String) : Parameters {
    override val params: Map<String, Any?>
        get() = buildMap {
            put("url", deepLink?.deepLink ?: branchUrl)
            deepLink?.let {
                put("type", it.type)
                it.entityId?.let { id -> put("entity_id", id) }
                it.utmParams.forEach { (key, value) -> value?.let { v -> put(key.key, v) } }
            }
        }
}
