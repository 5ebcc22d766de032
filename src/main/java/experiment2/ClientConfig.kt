package experiment2

/** What the experiments client is told about this app and device. */
data class ClientConfig(
    val baseUrl: String,
    val version: Int,
    val locale: String,
    val deviceId: String,
    val debugMode: Boolean,
)
