package com.garvatro.threedsobfuscation

import com.google.gson.Gson
import com.nimbusds.jose.JOSEException
import java.security.cert.X509Certificate

internal class AcsSignedContentValidator(@JvmField val acsValidator: CertificateValidator2, @JvmField val gson: Gson) {
    /**
     * Method called to verify the authenticity of an ACS response and parse its content.
     *
     * This process is performed in three steps:
     * 1. Verify the signature against each of the given certificates.
     * 1. Extract the JSON content of the response.
     * 1. Transform the JSON content into usable data to build the challenge flow.
     *
     * @param signedContent signed response received from the ACS.
     * @param transactionId challenge transaction id previously generated.
     * @param certificates list of certificates used to ensure the authenticity of the response.
     */
    @Throws(JOSEException::class)
    fun verifySignedContent(
        signedContent: String,
        transactionId: String,
        certificates: List<X509Certificate>
    ): Result<List<KeyInfo>> {
        val keyInfoList = mutableListOf<KeyInfo>()
        val collectingExceptions = mutableListOf<ThreeDsException>()

        if (certificates.isNotEmpty()) {
            certificates.forEachIndexed { index, each ->
                try {
                    // Step 1: Verify signature
                    val acsSignedContentJson = acsValidator.validate(signedContent, each)

                    // Step 2: Extract content
                    val acsSignedContent = runOrThrowSdkError("ThreeDS2ProtocolError: 3506") {
                        gson.fromJson(acsSignedContentJson, AcsSignedContent::class.java)
                    }

                    val acsUrl = acsSignedContent.acsUrl
                    val acsEphemPubKey = acsSignedContent.acsEphemPubKey

                    // Step 3: Extract key info
                    val keyInfo = KeyInfo(
                        name = transactionId,
                        alias = acsUrl,
                        publicKey = acsEphemPubKey.toECPublicKey()
                    )
                    keyInfoList.add(keyInfo)
                } catch (throwable: ThreeDsException) {
                    if (collectingExceptions.size > 0) {
                        collectingExceptions.add(
                            ThreeDsException(
                                errorCode = "ThreeDS2ProtocolError:3564",
                                message = "JWS: Could not verify ACS signed content with list of DS root certificates",
                                cause = throwable
                            )
                        )
                    } else {
                        collectingExceptions.add(throwable)
                    }

                    // Verification failed with the last certificate and with every one before it
                    if (certificates.lastIndex == index && keyInfoList.isEmpty()) {
                        return Result.Failure(collectingExceptions[collectingExceptions.lastIndex])
                    }
                }
            }
        } else {
            keyInfoList.add(
                KeyInfo(
                    name = transactionId,
                    alias = null,
                    publicKey = null
                )
            )
        }

        return Result.Success(keyInfoList)
    }
}
