/*
 * Holds the integration id, region and base URL that a session is initialized with, built through
 * Builder so region defaults to US and the base URL is optional.
 */
package chat.client

class LorlaVexSettings private constructor(
    val integrationId: String,
    val region: Region,
    val baseUrl: String,
) {
    class Builder(private val integrationId: String) {
        private var region: Region = Region.US
        private var baseUrlOverride: String? = null

        /**
         * Each setter returns the builder through apply, so calls chain, and a later call
         * overwrites the earlier value.
         */
        fun region(region: Region) = apply { this.region = region }

        fun baseUrl(baseUrl: String) = apply { this.baseUrlOverride = baseUrl }

        fun build() =
            LorlaVexSettings(
                integrationId,
                region,
                baseUrlOverride ?: ""
            )
    }

    enum class Region(val domainSuffix: String) {
        US(""), EU(".eu-1");
    }

    companion object BuilderFactory {
        fun newBuilder(integrationId: String) = Builder(integrationId)
    }
}
