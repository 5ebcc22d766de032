package com.garvatro.threedsobfuscation

import com.nimbusds.jose.crypto.impl.ConcatKDF
import com.nimbusds.jose.jwk.ECKey
import java.security.Provider
import java.security.PublicKey
import javax.crypto.KeyAgreement
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Holds the SDK's ephemeral EC key pair. The derived key is the ECDH secret agreed with the given
 * public key, run through Concat KDF (SHA-256) with the given text as other info, for a key of the
 * given length in bits.
 */
class EcKeyHolder(val key: ECKey) : KeyDeriver {
    override fun deriveKey(
        provider: Provider,
        publicKey: PublicKey,
        acsSignedContent: String,
        sdkReferenceNumberLength: Int,
    ): SecretKey {
        val agreement = KeyAgreement.getInstance("ECDH", provider)
        agreement.init(key.toECPrivateKey())
        agreement.doPhase(publicKey, true)
        val sharedSecret = SecretKeySpec(agreement.generateSecret(), "AES")
        return ConcatKDF("SHA-256").deriveKey(sharedSecret, sdkReferenceNumberLength, acsSignedContent.toByteArray())
    }
}
