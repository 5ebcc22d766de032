/*
 * Models the challenge screens that a response can carry as a closed hierarchy. Every concrete
 * case shares the five transaction and counter fields it inherits. The native cases add a common
 * set of optional text and image fields, while the single HTML case carries markup instead.
 * Because the classes are sealed, a `when` over UiChallenge or NativeUiChallenge can be
 * exhaustive, so adding a case makes such expressions fail to compile until they handle it. All
 * four concrete cases are data classes, so equality and copy cover every constructor field.
 */
package com.garvatro.threeds.domain.model

import com.garvatro.threedsobfuscation.AcsImageUrls as ChallengeImageUrls
import com.garvatro.threedsobfuscation.ChallengeSelectInfo2 as ChallengeSelectInfo
import com.garvatro.threedsobfuscation.StringKey
import java.util.UUID

/**
 * Subclasses override threeDSServerTransactionId, acsTransactionId, messageVersion,
 * sdkTransactionId and acsCounterAtoS, yet UiChallenge itself does not declare them, so those
 * members must come from ChallengeResponse.
 */
sealed class UiChallenge : ChallengeResponse() {

    /**
     * Members declared here can be read from any native case without checking which case it is.
     * Per-case extras such as submitAuthenticationLabel need a cast or a `when` branch first.
     */
    sealed class NativeUiChallenge : UiChallenge() {

        /**
         * Every field in this group is nullable. challengeInfoTextIndicator is declared Boolean?
         * here, but each subclass overrides it as a non-null Boolean, so null handling is only
         * needed when reading it through NativeUiChallenge.
         */
        abstract val issuerImage: ChallengeImageUrls?

        abstract val paymentSystemImage: ChallengeImageUrls?

        abstract val challengeInfoHeader: String?

        abstract val challengeInfoLabel: String?

        abstract val challengeInfoText: String?

        abstract val challengeInfoTextIndicator: Boolean?

        abstract val expandInfoLabel: String?

        abstract val expandInfoText: String?

        abstract val whitelistingInfoText: String?

        abstract val whyInfoLabel: String?

        abstract val whyInfoText: String?

        data class TextChallenge(
            override val threeDSServerTransactionId: String,
            override val acsTransactionId: String,
            override val messageVersion: StringKey,
            override val sdkTransactionId: UUID,
            override val acsCounterAtoS: Int,
            override val issuerImage: ChallengeImageUrls?,
            override val paymentSystemImage: ChallengeImageUrls?,
            override val challengeInfoHeader: String?,
            override val challengeInfoLabel: String?,
            override val challengeInfoText: String?,
            override val challengeInfoTextIndicator: Boolean,
            val submitAuthenticationLabel: String,
            override val expandInfoLabel: String?,
            override val expandInfoText: String?,
            override val whitelistingInfoText: String?,
            override val whyInfoLabel: String?,
            override val whyInfoText: String?,
            val resendInformationLabel: String?,
        ) : NativeUiChallenge()

        /**
         * Compared with TextChallenge, this case drops resendInformationLabel and adds the option
         * list and the multiSelectChallenge flag. Nothing in this type constrains the size or
         * contents of the list.
         */
        data class SelectChallenge(
            override val threeDSServerTransactionId: String,
            override val acsTransactionId: String,
            override val messageVersion: StringKey,
            override val sdkTransactionId: UUID,
            override val acsCounterAtoS: Int,
            override val issuerImage: ChallengeImageUrls?,
            override val paymentSystemImage: ChallengeImageUrls?,
            override val challengeInfoHeader: String?,
            override val challengeInfoLabel: String?,
            override val challengeInfoText: String?,
            override val challengeInfoTextIndicator: Boolean,
            val submitAuthenticationLabel: String,
            override val expandInfoLabel: String?,
            override val expandInfoText: String?,
            override val whitelistingInfoText: String?,
            override val whyInfoLabel: String?,
            override val whyInfoText: String?,
            val challengeSelectInformation: List<ChallengeSelectInfo>,
            val multiSelectChallenge: Boolean,
        ) : NativeUiChallenge()

        /**
         * This case has no submitAuthenticationLabel; its required button text is oobContinueLabel
         * instead. It also carries the optional challengeAdditionalInfo and the
         * autoContinueEnabled flag.
         */
        data class OutOfBoundChallenge(
            override val threeDSServerTransactionId: String,
            override val acsTransactionId: String,
            override val messageVersion: StringKey,
            override val sdkTransactionId: UUID,
            override val acsCounterAtoS: Int,
            override val issuerImage: ChallengeImageUrls?,
            override val paymentSystemImage: ChallengeImageUrls?,
            override val challengeInfoHeader: String?,
            override val challengeInfoLabel: String?,
            override val challengeInfoText: String?,
            override val challengeInfoTextIndicator: Boolean,
            override val expandInfoLabel: String?,
            override val expandInfoText: String?,
            override val whitelistingInfoText: String?,
            override val whyInfoLabel: String?,
            override val whyInfoText: String?,
            val oobContinueLabel: String,
            val challengeAdditionalInfo: String?,
            val autoContinueEnabled: Boolean,
        ) : NativeUiChallenge()
    }

    /**
     * Extends UiChallenge directly, so it has none of the native image or info fields.
     * challengeHTML is always required, while acsHTMLRefresh may be null.
     */
    data class HtmlUiChallenge(
        override val threeDSServerTransactionId: String,
        override val acsTransactionId: String,
        override val messageVersion: StringKey,
        override val sdkTransactionId: UUID,
        override val acsCounterAtoS: Int,
        val challengeHTML: String,
        val acsHTMLRefresh: String?,
    ) : UiChallenge()
}
