/*
 * Turns a DS certificate string into a java.security.PublicKey by way of a Nimbus JWK. It also
 * decodes lists of base64 DER certificates into X509Certificate objects, keeping their order.
 */
package com.garvatro.threeds.sessions.data.mapper

import com.garvatro.threeds.Application
import com.garvatro.threeds.sessions.domain.model.SessionError
import com.garvatro.threeds.sessions.domain.model.tryOrThrow
import com.garvatro.threedsobfuscation.DsCertificateToJwk
import com.garvatro.threedsobfuscation.EcKeyToPublicKey
import com.garvatro.threedsobfuscation.RsaKeyToPublicKey
import com.nimbusds.jose.jwk.ECKey
import com.nimbusds.jose.jwk.JWK
import com.nimbusds.jose.jwk.RSAKey
import com.nimbusds.jose.util.Base64
import com.nimbusds.jose.util.X509CertUtils
import java.security.PublicKey
import java.security.cert.X509Certificate

/**
 * Maps DS certificates to public keys and X.509 certificates.
 */
internal class KeyMapper {

    fun toDsPublicKey(dsPublicCertificate: String): PublicKey {
        val jwk: JWK = tryOrThrow(Application.DF(""), DsCertificateToJwk(dsPublicCertificate))
        // Only EC and RSA JWKs get a converter; any other key type throws SessionError here,
        // before any conversion runs.
        val toPublicKey: () -> PublicKey = when (jwk) {
            is ECKey -> EcKeyToPublicKey(jwk)
            is RSAKey -> RsaKeyToPublicKey(jwk)
            else -> throw SessionError(
                Application.DF(""),
                Application.DF("") + jwk
            )
        }
        // The chosen converter is a function value, so it runs only at this point, inside
        // tryOrThrow.
        return tryOrThrow(Application.DF(""), toPublicKey)
    }

    /**
     * Each entry is decoded with Nimbus Base64 and then parsed, one certificate per input string.
     */
    fun toX509Certificates(base64DerEncodedCertList: List<String>): List<X509Certificate> =
        base64DerEncodedCertList.map { base64Der ->
            X509CertUtils.parse(Base64(base64Der).decode())
        }
}
