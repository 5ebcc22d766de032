package app.checkout.handlers

import com.google.gson.JsonObject

/**
 * Walks paymentOption.card.threeD, giving null when paymentOption or card is absent or not an
 * object, or threeD is absent.
 */
class ThreeDExtractor(val root: JsonObject) : () -> JsonObject? {
    override fun invoke(): JsonObject? {
        return (root["paymentOption"] as? JsonObject)
            ?.get("card")?.let { it as? JsonObject }
            ?.get("threeD")?.asJsonObject
    }
}
