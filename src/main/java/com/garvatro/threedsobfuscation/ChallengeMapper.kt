/*
 * Converts challenge domain models into UI result types and error records, and keeps no state, so
 * its methods can be called in any order. toUiChallenge picks one AuthenticationResult2 variant
 * from the native challenge subtype and copies the display fields into it. It passes the issuer
 * and payment-system image URLs to toChallengeImages. toChallengeError puts the transaction
 * identifiers and message version from ChallengeParameters next to the given error.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.domain.model.ChallengeError
import com.garvatro.threeds.domain.model.ChallengeImageUrls
import com.garvatro.threeds.domain.model.ChallengeParameters
import com.garvatro.threeds.domain.model.UiChallenge
import com.garvatro.threedsobfuscation.ChallengeUiModel.AuthenticationResult2
import com.garvatro.threedsobfuscation.ChallengeUiModel.AuthenticationResult2.ChallengeRequiredResult
import com.garvatro.threedsobfuscation.ChallengeUiModel.AuthenticationResult2.DecoupledResult
import com.garvatro.threedsobfuscation.ChallengeUiModel.AuthenticationResult2.FrictionlessResult

internal class ChallengeMapper {
    /**
     * Copies the four transaction identifiers and the message version as they are, with no checks,
     * and attaches the error unchanged.
     */
    fun toChallengeError(
        challengeParameters: ChallengeParameters,
        error: ChallengeError2
    ): ChallengeError {
        return ChallengeError(
            challengeParameters.threeDsServerTransactionId,
            challengeParameters.acsTransactionId,
            challengeParameters.messageVersion,
            challengeParameters.sdkTransactionId,
            challengeParameters.dsTransactionId,
            error
        )
    }

    /**
     * The when is an expression with no else branch, so it must cover every NativeUiChallenge
     * subtype. A new subtype will not compile until a branch for it is added here.
     */
    fun toUiChallenge(challenge: UiChallenge.NativeUiChallenge): AuthenticationResult2 {
        return when (challenge) {
            is UiChallenge.NativeUiChallenge.TextChallenge -> {
                // A TextChallenge becomes a FrictionlessResult. Its last argument is
                // resendInformationLabel, which the other two branches do not pass.
                FrictionlessResult(
                    toChallengeImages(challenge.issuerImage, challenge.paymentSystemImage),
                    challenge.challengeInfoHeader,
                    challenge.challengeInfoLabel,
                    challenge.challengeInfoText,
                    challenge.challengeInfoTextIndicator,
                    challenge.submitAuthenticationLabel,
                    challenge.expandInfoLabel,
                    challenge.expandInfoText,
                    challenge.whitelistingInfoText,
                    challenge.whyInfoLabel,
                    challenge.whyInfoText,
                    challenge.resendInformationLabel
                )
            }

            is UiChallenge.NativeUiChallenge.SelectChallenge -> {
                // A SelectChallenge becomes a ChallengeRequiredResult that carries the selectable
                // options and the multiSelectChallenge flag.
                ChallengeRequiredResult(
                    toChallengeImages(challenge.issuerImage, challenge.paymentSystemImage),
                    challenge.challengeInfoHeader,
                    challenge.challengeInfoLabel,
                    challenge.challengeInfoText,
                    challenge.challengeInfoTextIndicator,
                    challenge.submitAuthenticationLabel,
                    challenge.expandInfoLabel,
                    challenge.expandInfoText,
                    challenge.whitelistingInfoText,
                    challenge.whyInfoLabel,
                    challenge.whyInfoText,
                    challenge.challengeSelectInformation.map {
                        // Each option's name and value are copied into a StringPair2, and the
                        // options keep their order from challengeSelectInformation.
                        StringPair2(
                            it.name,
                            it.value
                        )
                    },
                    challenge.multiSelectChallenge
                )
            }

            is UiChallenge.NativeUiChallenge.OutOfBoundChallenge -> {
                // An OutOfBoundChallenge becomes a DecoupledResult. It passes oobContinueLabel
                // where the other branches pass submitAuthenticationLabel, and it adds
                // challengeAdditionalInfo and autoContinueEnabled.
                DecoupledResult(
                    toChallengeImages(challenge.issuerImage, challenge.paymentSystemImage),
                    challenge.challengeInfoHeader,
                    challenge.challengeInfoLabel,
                    challenge.challengeInfoText,
                    challenge.challengeInfoTextIndicator,
                    challenge.oobContinueLabel,
                    challenge.expandInfoLabel,
                    challenge.expandInfoText,
                    challenge.whitelistingInfoText,
                    challenge.whyInfoLabel,
                    challenge.whyInfoText,
                    challenge.challengeAdditionalInfo,
                    challenge.autoContinueEnabled
                )
            }
        }
    }

    /**
     * Builds one BrandingImage for each URL set that is present and pairs them.
     */
    fun toChallengeImages(
        challengeImageUrls: ChallengeImageUrls?,
        paymentSystemImageUrls: ChallengeImageUrls?
    ): ChallengeDataPair? {
        val challengeImages =
            challengeImageUrls?.let {
                // Each resolution is copied one to one: medium, high and extraHigh.
                BrandingImage(
                    it.medium,
                    it.high,
                    it.extraHigh
                )
            }
        val paymentSystemImage =
            paymentSystemImageUrls?.let {
                BrandingImage(
                    it.medium,
                    it.high,
                    it.extraHigh
                )
            }
        // Returns null only when both inputs are null. For example, a null issuer image with a
        // payment-system image present gives ChallengeDataPair(null, image).
        return if (challengeImages != null || paymentSystemImage != null) {
            ChallengeDataPair(challengeImages, paymentSystemImage)
        } else {
            null
        }
    }
}
