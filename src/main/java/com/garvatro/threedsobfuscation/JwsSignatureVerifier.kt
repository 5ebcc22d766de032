/*
 * Verifies an ACS-signed JWS and returns its payload text. validate screens and parses the string,
 * then verifySignature decodes the x5c certificates from the header. When enabled, it checks them
 * against a caller certificate through the injected validator. It then verifies the signature with
 * the first certificate's key on the configured provider. Each rejection is a ThreeDsException
 * with a ThreeDS2ProtocolError code.
 */
package com.garvatro.threedsobfuscation

import com.nimbusds.jose.JOSEException
import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.JWSObject
import com.nimbusds.jose.crypto.ECDSAVerifier
import com.nimbusds.jose.crypto.RSASSAVerifier
import com.nimbusds.jose.util.Base64
import java.security.Provider
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.interfaces.ECPublicKey
import java.security.interfaces.RSAPublicKey

internal class JwsSignatureVerifier(
    private val provider: Provider,
    private val acsCertificateValidator: CertificateValidator,
    private val strictChainCheck: Boolean,
) : CertificateValidator2 {

    /**
     * The certificate matters only when strictChainCheck is set.
     */
    override fun validate(jws: String, certificate: X509Certificate?): String {
        if (jws.needsEncoding()) {
            throw ThreeDsException(
                "ThreeDS2ProtocolError: 3518",
                "JWS: ACS signed content is invalid due to paddings effect"
            )
        }
        val jwsObject = runOrThrowSdkError("ThreeDS2ProtocolError: 3507") { JWSObject.parse(jws) }
        verifySignature(jwsObject, certificate)
        return jwsObject.payload.toString()
    }

    private fun parseCertificates(certs: List<Base64>?): List<X509Certificate> {
        return if (!certs.isNullOrEmpty()) {
            runOrThrowSdkError("ThreeDS2ProtocolError: 3508") {
                val certFactory = CertificateFactory.getInstance("", provider)
                certs.map { certificateData ->
                    certificateData.decode().inputStream().use { stream ->
                        certFactory.generateCertificate(stream) as X509Certificate
                    }
                }
            }
        } else {
            emptyList()
        }
    }

    private fun verifySignature(jws: JWSObject, certificate: X509Certificate?) {
        // An absent or empty x5c header yields an empty list, which is rejected here with 3509.
        val certs = parseCertificates(jws.header.x509CertChain)
        if (certs.isEmpty()) {
            throw ThreeDsException(
                "ThreeDS2ProtocolError: 3509",
                "JWT Header does not contain certificate data"
            )
        }

        if (strictChainCheck) validateChain(certificate, certs)

        // The first certificate is both the source of the signing key and the leaf given to chain
        // validation.
        val jwsPublicKey = certs.first().publicKey
        try {
            // PS256 and RS256 need an RSA key and ES256 needs an EC key; the unsupported-algorithm
            // exception is not a JOSEException, so the catch leaves it unchanged.
            val verifier = when (jws.header.algorithm) {
                JWSAlgorithm.PS256, JWSAlgorithm.RS256 -> RSASSAVerifier(jwsPublicKey as RSAPublicKey)
                JWSAlgorithm.ES256 -> ECDSAVerifier(jwsPublicKey as ECPublicKey)
                else -> throw ThreeDsException("ThreeDS2ProtocolError: 3518", "Unsupported algorithm")
            }

            // Verification uses the same provider that parsed the certificates.
            verifier.jcaContext.provider = provider
            if (!jws.verify(verifier)) {
                throw ThreeDsException(
                    "ThreeDS2ProtocolError: 3518",
                    "JWS validation failed."
                )
            }
        } catch (e: JOSEException) {
            throw ThreeDsException(
                "ThreeDS2ProtocolError: 3518",
                "Verification exception: ${e.message}",
                e
            )
        }
    }

    private fun validateChain(
        serverCert: X509Certificate?,
        chain: List<X509Certificate>
    ) {
        // Strict mode without a caller certificate fails with 3505; otherwise the rest of the
        // chain, such as two of three certificates, goes as intermediates, and a failed Result is
        // rethrown.
        if (serverCert == null) throw ThreeDsException("ThreeDS2ProtocolError: 3505")
        (acsCertificateValidator.validateChain(
            listOf(serverCert),
            chain.first(),
            chain.takeLast(chain.size - 1)
        ) as kotlin.Result<*>).onFailure { throw it }
    }
}
