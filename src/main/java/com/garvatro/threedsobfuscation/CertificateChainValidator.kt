/*
 * Checks that a leaf certificate chains to one of the caller's trusted certificates, using PKIX
 * path building and validation from the given provider. validateChain gets its parameters from
 * buildPkixParameters, builds a path from them and then validates that path with the same
 * parameters. Every exception becomes a failed Result holding a ThreeDsException, so callers never
 * see a raw exception.
 */
package com.garvatro.threedsobfuscation

import java.security.InvalidAlgorithmParameterException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.cert.CertPathBuilder
import java.security.cert.CertPathBuilderException
import java.security.cert.CertPathValidator
import java.security.cert.CertPathValidatorException
import java.security.cert.CertStore
import java.security.cert.CollectionCertStoreParameters
import java.security.cert.PKIXBuilderParameters
import java.security.cert.PKIXParameters
import java.security.cert.TrustAnchor
import java.security.cert.X509CertSelector
import java.security.cert.X509Certificate
import java.util.Date

internal class CertificateChainValidator(val provider: Provider) : CertificateValidator {

    override fun validateChain(
        trustedCertificates: List<X509Certificate>,
        leafCertificate: X509Certificate,
        intermediateCertificates: List<X509Certificate>
    ): kotlin.Result<Unit> = try {
        // The builder and the validator share this one parameter object, so both use the same
        // anchors, certificate store, target and settings.
        val parameters = buildPkixParameters(null, trustedCertificates, intermediateCertificates, leafCertificate)
        // The builder searches the store for a chain that runs from the selected leaf up to one of
        // the trust anchors; if no chain is found, it throws CertPathBuilderException.
        val certPath = CertPathBuilder.getInstance("", provider).build(parameters).certPath
        CertPathValidator.getInstance("", provider).validate(certPath, parameters)
        kotlin.Result.success(Unit)
    } catch (error: Exception) {
        // Builder and validator failures map to 3509. Any other exception maps to 3510, for
        // example the InvalidAlgorithmParameterException that PKIXBuilderParameters throws when
        // trustedCertificates is empty.
        kotlin.Result.failure(
            if (error is CertPathValidatorException || error is CertPathBuilderException) {
                ThreeDsException(
                    "ThreeDS2ProtocolError: 3509",
                    "Unable to establish Trust anchor for embedded certificates",
                    error
                )
            } else {
                ThreeDsException("ThreeDS2ProtocolError: 3510", cause = error)
            }
        )
    }

    @Throws(InvalidAlgorithmParameterException::class, NoSuchAlgorithmException::class)
    fun buildPkixParameters(
        date: Date?,
        trustedCertificates: List<X509Certificate>,
        intermediateCertificates: List<X509Certificate>,
        leafCertificate: X509Certificate
    ): PKIXParameters {
        // Each trusted certificate becomes an anchor with no name constraints.
        val trustAnchors = trustedCertificates.map { TrustAnchor(it, null) }.toSet()
        // The leaf goes into the store next to the intermediates, so the builder can find the
        // certificate that the selector targets.
        val allIntermediateCerts = intermediateCertificates + leafCertificate

        val certStoreParams = CollectionCertStoreParameters(allIntermediateCerts)
        val certStore = CertStore.getInstance("Collection", certStoreParams, provider)

        val certSelector = X509CertSelector()
        // The selector matches only this exact certificate, which pins the end of the built path
        // to the leaf.
        certSelector.certificate = leafCertificate

        return PKIXBuilderParameters(trustAnchors, certSelector).apply {
            addCertStore(certStore)
            // A null date makes validity get checked against the current time.
            setDate(null)
            isRevocationEnabled = false
        }
    }
}
