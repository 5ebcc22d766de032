/*
 * Returns the SHA-256 digest of the key's encoded form, as raw bytes.
 */
package app.http.util

import java.security.MessageDigest
import java.security.PublicKey

fun PublicKey.sha256Hash(): ByteArray {
    val messageDigest = MessageDigest.getInstance("SHA-256")
    return messageDigest.digest(this.encoded)
}
