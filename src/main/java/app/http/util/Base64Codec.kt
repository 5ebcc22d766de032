package app.http.util

import org.bouncycastle.util.encoders.Base64

/**
 * Base64 helpers backed by BouncyCastle.
 */
object Base64Codec {
    /**
     * Throws on input that is not valid Base64 rather than returning null or an empty array.
     */
    fun decode(data: String): ByteArray = Base64.decode(data)

    fun encode(data: ByteArray?): String = Base64.toBase64String(data)
}
