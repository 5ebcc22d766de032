package com.garvatro.threedsobfuscation

import com.nimbusds.jose.jwk.ECKey
import java.security.PublicKey

/**
 * The Java public key of an EC JWK.
 */
internal class EcKeyToPublicKey(private val key: ECKey) : () -> PublicKey {
    override fun invoke(): PublicKey = key.toPublicKey()
}
