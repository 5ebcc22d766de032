/*
 * Holds the state of one challenge transaction: identifiers and timing fixed at construction, plus
 * ACS details filled in later. applyResponse copies the status, the ACS transaction id, the SDK
 * transaction id and the ACS URL, key and alias from an AuthParams, and then sets initialized.
 * buildChallengeParameters needs that call first, and buildEncrypter needs the ACS URL, the ACS
 * public key and an ephemeral key to be set beforehand. reset clears the response-derived fields
 * and the counters but leaves initialized and the constructor values as they are. equals, hashCode
 * and toString use only the constructor properties.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.AuthenticationChannelParameters
import com.garvatro.threeds.domain.model.ChallengeParameters
import com.nimbusds.jose.jwk.ECKey
import java.security.Provider
import java.security.interfaces.ECPublicKey
import java.util.UUID

class ChallengeSession2(
    val config: ChallengeRequest2,
    val sdkTransId: UUID,
    val threeDsTransId: UUID,
    val messageVersion: String,
    val timeout: Int,
    var challengeData: String?
) {
    /**
     * Set to true only by applyResponse and not touched by reset; checkInitialized throws while it
     * is false.
     */
    var initialized = false
    /**
     * Built once at construction from the constructor values, the default flow and every
     * ChallengeItem constant, so later changes to challengeData do not reach it.
     */
    val channelParameters = AuthenticationChannelParameters(
        sdkTransId, threeDsTransId, messageVersion, timeout, ChallengeFlow.DEFAULT, ChallengeItem.values().toSet()
    )

    /**
     * Must be assigned from outside before requireEphemeralKey, toJwkJson or buildEncrypter is
     * called, because each of them throws while it is null.
     */
    var ephemeralKey: ECKey? = null
    var sdkTransactionId: String? = null
    var acsPublicKey: ECPublicKey? = null
    var acsUrl: String? = null
    var acsTransactionId: String? = null
    var threeDsServerTransactionId: String? = null
    var transactionStatus: ChallengeStatus? = null
    /**
     * attemptCount is passed to ChallengeParameters and, cut down to a byte, to the encryption
     * params.
     */
    var attemptCount = 0
    var retryCount = 0

    fun checkInitialized() {
        val isInitialized = initialized
        val typeName = Application.IdcilIvg("")
        // The lazy message block throws the AuthenticationInternalError itself, so a false flag
        // surfaces as that error instead of IllegalStateException.
        check(isInitialized) { throw AuthenticationInternalError(typeName, Application.IdcilIvg("")) }
    }

    fun reset() {
        ephemeralKey = null
        sdkTransactionId = null
        acsPublicKey = null
        acsUrl = null
        acsTransactionId = null
        threeDsServerTransactionId = null
        transactionStatus = null
        attemptCount = 0
        retryCount = 0
    }

    fun buildChallengeParameters(): ChallengeParameters {
        checkInitialized()

        val typeName = Application.IdcilIvg("")
        // A missing acsUrl is reported as AuthenticationInternalError, while the !! on the next
        // two fields turns a null there into a NullPointerException.
        val acsUrl = acsUrl ?: throw AuthenticationInternalError(typeName, Application.IdcilIvg(""))
        val acsTransactionId = acsTransactionId!!
        val transactionStatus = transactionStatus!!
        return ChallengeParameters(
            acsTransactionId, acsUrl, transactionStatus, sdkTransId, attemptCount, challengeData, sdkTransactionId
        )
    }

    fun requireEphemeralKey(): ECKey {
        val another = ephemeralKey
        val typeName = Application.IdcilIvg("")
        if (another != null) {
            return another
        }
        throw AuthenticationInternalError(typeName, Application.IdcilIvg(""))
    }

    fun toJwkJson(): String = requireEphemeralKey().let {
        // Rebuilds the key from its curve and public point alone, so the exported JSON has no
        // private parameter.
        ECKey.Builder(it.curve, it.toECPublicKey()).build().toJSONString()
    }

    override fun toString(): String {
        return Application.IdcilIvg("") + config + Application.IdcilIvg("") + sdkTransId + Application.IdcilIvg("") +
            this.threeDsTransId + Application.IdcilIvg("") + this.messageVersion + Application.IdcilIvg("") +
            this.timeout + Application.IdcilIvg("") + this.challengeData + ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ChallengeSession2) {
            return false
        }

        // Response-derived fields are ignored, so two sessions at different stages compare equal
        // when their constructor values match.
        return this.config == other.config &&
            this.sdkTransId == other.sdkTransId &&
            this.threeDsTransId == other.threeDsTransId &&
            this.messageVersion == other.messageVersion &&
            this.timeout == other.timeout &&
            this.challengeData == other.challengeData
    }

    override fun hashCode(): Int {
        var result = config.hashCode()
        result = result * 31 + sdkTransId.hashCode()
        result = result * 31 + threeDsTransId.hashCode()
        result = result * 31 + this.messageVersion.hashCode()
        result = result * 31 + this.timeout.hashCode()
        // A null challengeData adds 0, keeping the hash consistent with equals for null values.
        result = result * 31 + (challengeData?.hashCode() ?: 0)
        return result
    }

    /**
     * False while transactionStatus is still null.
     */
    val isAuthenticated: Boolean get() = transactionStatus == ThreeDsConstants.primary

    // Copies the transaction details from the response and marks the session as initialized.
    fun applyResponse(response: AuthParams) {
        transactionStatus = response.sdkInfo

        acsTransactionId = response.merchantId
        // sdkTransactionId changes only when errorInfo and its first element are both non-null;
        // otherwise the earlier value stays.
        response.errorInfo?.let { error ->
            error.first?.let { sdkTransactionId = it }
        }
        // With a null acsConfig, the ACS URL, key and alias keep their earlier values, so
        // buildEncrypter may still throw afterwards.
        response.acsConfig?.let { acsConfig ->
            acsUrl = acsConfig.name
            acsPublicKey = acsConfig.publicKey
            threeDsServerTransactionId = acsConfig.alias
        }

        initialized = true
    }

    /**
     * Unlike buildChallengeParameters, this does not call checkInitialized; it relies on the null
     * checks below instead.
     */
    fun buildEncrypter(provider: Provider): Encrypter.EncryptionParams {
        val acsUrl = acsUrl ?: throw AuthenticationInternalError(
            Application.IdcilIvg(""), Application.IdcilIvg("")
        )
        val acsPublicKey = acsPublicKey ?: throw AuthenticationInternalError(
            Application.IdcilIvg(""), Application.IdcilIvg("")
        )
        return Encrypter.EncryptionParams(
            acsKey = acsPublicKey,
            sdkEphemeralKey = EcKeyHolder(requireEphemeralKey()),
            messageVersion = messageVersion,
            acsUrl = acsUrl,
            acsTransId = attemptCount.toByte(),
            provider = provider
        )
    }

    fun logState(msg: String) {
        // Only the hash codes of the ephemeral and ACS public keys are logged, not the keys, and
        // trimMargin runs over the whole joined string.
        ThreeDsLogger.instance.logMessage(
            (
                Application.IdcilIvg("") + msg + Application.IdcilIvg("") + ephemeralKey?.hashCode() +
                    Application.IdcilIvg("") + acsTransactionId +
                    Application.IdcilIvg("") + sdkTransactionId +
                    Application.IdcilIvg("") + acsUrl +
                    Application.IdcilIvg("") + acsPublicKey?.hashCode() +
                    Application.IdcilIvg("") + threeDsServerTransactionId +
                    Application.IdcilIvg("") + transactionStatus +
                    Application.IdcilIvg("")
                ).trimMargin()
        )
    }
}
