package network2

import com.datadog.android.api.context.NetworkInfo
import batch.Serializer

/**
 * A [Serializer] implementation for [NetworkInfo], written as its JSON object.
 */
internal class NetworkInfoSerializer : Serializer<NetworkInfo> {
    override fun serialize(model: NetworkInfo): String {
        // asJsonObject throws IllegalStateException if toJson yields a non-object element.
        return model.toJson().asJsonObject.toString()
    }
}
