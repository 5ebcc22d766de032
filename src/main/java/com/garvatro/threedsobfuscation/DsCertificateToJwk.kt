/*
 * Turns a directory server certificate string into a JWK of its public key. Callers invoke it as a
 * function with no arguments, and parsing tries PEM text first.
 */
package com.garvatro.threedsobfuscation

import com.nimbusds.jose.jwk.Curve
import com.nimbusds.jose.jwk.ECKey
import com.nimbusds.jose.jwk.JWK
import com.nimbusds.jose.jwk.RSAKey
import com.nimbusds.jose.util.Base64
import com.nimbusds.jose.util.X509CertUtils
import java.security.interfaces.ECPublicKey
import java.security.interfaces.RSAPublicKey

/**
 * Reads a directory server certificate, PEM or base64 DER, as a JWK of its public key.
 */
internal class DsCertificateToJwk(private val certificate: String) : () -> JWK {
    override fun invoke(): JWK {
        // X509CertUtils.parse returns null when the input doesn't parse, so the chain falls
        // through to base64 DER, trimmed of surrounding whitespace.
        val x509 = X509CertUtils.parse(certificate)
            ?: X509CertUtils.parse(Base64(certificate.trim()).decode())
            ?: throw IllegalArgumentException("Not an X.509 certificate")
        // An EC key keeps its curve, which is found from the key's parameters.
        return when (val key = x509.publicKey) {
            is ECPublicKey -> ECKey.Builder(Curve.forECParameterSpec(key.params), key).build()
            is RSAPublicKey -> RSAKey.Builder(key).build()
            else -> throw IllegalArgumentException("Unsupported key algorithm: ${key.algorithm}")
        }
    }
}
