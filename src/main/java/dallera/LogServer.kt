/*
 * Pairs a log server's public key with an optional validity limit, and computes keyHash once when
 * the object is built. Equality and hashing use only key and validUntil, never keyHash.
 */
package dallera

import java.security.PublicKey
import l7.h_2

internal class LogServer(val key: PublicKey, val validUntil: Long?) {
    val keyHash: ByteArray = h_2.a(key)

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            other is LogServer && key == other.key && validUntil == other.validUntil
        }
    }

    override fun hashCode(): Int {
        // A null validUntil hashes to zero here.
        return 31 * key.hashCode() + validUntil.hashCode()
    }

    override fun toString(): String {
        return "LogServer(key=$key, validUntil=$validUntil)"
    }

    companion object
}
