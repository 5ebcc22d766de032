package com.garvatro.threedsobfuscation

import com.nimbusds.jose.jwk.RSAKey
import java.security.PublicKey

/**
 * The Java public key of an RSA JWK.
 */
internal class RsaKeyToPublicKey(private val key: RSAKey) : () -> PublicKey {
    override fun invoke(): PublicKey = key.toPublicKey()
}
