/*
 * Holds the optional ext and id values shared by messages. The Builder starts both at null, and
 * build copies the current values.
 */
package app.messaging

class OptionalFields private constructor(
    val ext: String?,
    val id: String?
) {
    companion object Factory {
        fun newBuilder() = Builder()
    }

    class Builder {
        private var ext: String? = null
        private var id: String? = null

        /**
         * Returns this builder so that calls can be chained.
         */
        fun setExt(ext: String) = apply { this.ext = ext }
        fun build() = OptionalFields(ext, id)
    }
}
