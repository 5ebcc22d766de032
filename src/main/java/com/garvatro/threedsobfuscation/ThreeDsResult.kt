/*
 * Models the outcomes a caller can receive as one closed type hierarchy: a pair of client
 * credentials, an error with a code and optional detail, or one of three authentication results
 * that share a common set of abstract fields. Each concrete class is an immutable holder whose
 * equals, hashCode and toString are written by hand over all of its constructor fields, in
 * declaration order, so two instances are equal exactly when their class and every field match.
 * The three authentication variants repeat the same eleven shared fields and differ only in their
 * extras: sdkInfo, a frictionless flag, or a list of challenge items. Each toString builds its
 * text by placing a label returned by Application.decodeString before each field value.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application
import com.garvatro.threedsobfuscation.StringPair2 as ProcessorData

/**
 * Because the class is sealed, its direct subclasses are fixed at compile time, so a when over
 * ThreeDsResult can be exhaustive without an else branch. Adding a new subclass makes such
 * exhaustive when expressions fail to compile until they handle it.
 */
sealed class ThreeDsResult {
    /**
     * Both constructor values are non-null Strings, so equals and hashCode below compare and hash
     * them without any null handling.
     */
    class ClientCredentials(
        val clientId: String,
        val clientSecret: String
    ) : ThreeDsResult() {
        /**
         * The identity check is only a shortcut. Any object that is not a ClientCredentials,
         * including the other ThreeDsResult variants, is never equal, and the two strings are
         * compared by content.
         */
        public override fun equals(o: Any?): Boolean {
            if (this === o) {
                return true
            }
            // The is-check also smart-casts o, which lets the following lines read o.clientId and
            // o.clientSecret without an explicit cast.
            if (o !is ClientCredentials) {
                return false
            }
            if (!clientId.equals(o.clientId)) {
                return false
            }
            if (!clientSecret.equals(o.clientSecret)) {
                return false
            }
            return true
        }

        /**
         * Combines the two string hashes with multiplier 31, in the same order that equals checks
         * them, so equal instances always hash alike. For example, clientId "a" (hash 97) and
         * clientSecret "b" (hash 98) give 97 * 31 + 98 = 3105, and larger values wrap silently in
         * Int arithmetic.
         */
        public override fun hashCode(): Int {
            return clientId.hashCode() * 31 + clientSecret.hashCode()
        }

        public override fun toString(): String {
            return buildString {
                append(Application.decodeString(""))
                append(clientId)
                append(Application.decodeString(""))
                append(clientSecret)
                append("")
            }
        }
    }

    /**
     * An error outcome with a mandatory code and a detail that may be null.
     */
    class ErrorResult(
        val code: String,
        val detail: String?
    ) : ThreeDsResult() {
        /**
         * Follows the same shape as ClientCredentials.equals, except that detail is nullable.
         */
        public override fun equals(o: Any?): Boolean {
            if (this === o) {
                return true
            }
            if (o !is ErrorResult) {
                return false
            }
            if (!code.equals(o.code)) {
                return false
            }
            // String?.equals treats two nulls as equal and null versus any text as unequal, so
            // detail needs no separate null guard here.
            if (!detail.equals(o.detail)) {
                return false
            }
            return true
        }

        public override fun hashCode(): Int {
            // A null detail contributes 0. For example, code "a" with detail null hashes to 97 *
            // 31 + 0 = 3007.
            return code.hashCode() * 31 + (if (detail != null) detail.hashCode() else 0)
        }

        /**
         * Each field is preceded by a label from Application.decodeString. StringBuilder appends a
         * null detail as the text null rather than failing.
         */
        public override fun toString(): String {
            return buildString {
                append(Application.decodeString(""))
                append(code)
                append(Application.decodeString(""))
                append(
                    detail
                )
                append("")
            }
        }
    }

    /**
     * An intermediate sealed base for the three authentication outcomes. Code that only needs the
     * shared fields can read them through this type without knowing which variant it holds. Since
     * it is itself a ThreeDsResult, an exhaustive when can match it as one branch or match its
     * three subclasses separately.
     */
    sealed class AuthenticationResult2 : ThreeDsResult() {
        /**
         * Every shared field except transactionId and isChallengeRequired is nullable, so readers
         * must handle null for each of them on every variant.
         */
        abstract val authentication: ChallengeDataPair?

        abstract val acsUrl: String?

        abstract val acsReference: String?

        abstract val directoryServerId: String?

        abstract val isChallengeRequired: Boolean

        /**
         * This is the only shared string that is never null, which is why every hashCode below
         * adds its hash without a null check.
         */
        abstract val transactionId: String

        abstract val statusReason: String?

        abstract val messageVersion: String?

        abstract val expiry: String?

        abstract val cardholderInfo: String?

        abstract val errorCode: String?

        class FrictionlessResult(
            public override val authentication: ChallengeDataPair?,
            public override val acsUrl: String?,
            public override val acsReference: String?,
            public override val directoryServerId: String?,
            val challengeRequired: Boolean,
            public override val transactionId: String,
            public override val statusReason: String?,
            public override val messageVersion: String?,
            public override val expiry: String?,
            public override val cardholderInfo: String?,
            public override val errorCode: String?,
            val sdkInfo: String?
        ) : AuthenticationResult2() {
            // The abstract flag is backed by the challengeRequired constructor value rather than
            // derived from the subclass, so it reads back whatever the creator passed in.
            public override val isChallengeRequired: Boolean
                get() = challengeRequired

            // Compares every constructor field in declaration order and returns false at the first
            // difference.
            public override fun equals(o: Any?): Boolean {
                if (this === o) {
                    return true
                }
                if (o !is FrictionlessResult) {
                    return false
                }
                // The != operator calls authentication's own equals and treats two nulls as equal.
                // The nullable strings that follow rely on String?.equals, which has the same null
                // rule.
                if (authentication != o.authentication) {
                    return false
                }
                if (!acsUrl.equals(o.acsUrl)) {
                    return false
                }
                if (!acsReference.equals(o.acsReference)) {
                    return false
                }
                if (!directoryServerId.equals(o.directoryServerId)) {
                    return false
                }
                // Booleans are compared directly, so a true and a false challengeRequired alone
                // are enough to make two otherwise identical results unequal.
                if (challengeRequired != o.challengeRequired) {
                    return false
                }
                if (!transactionId.equals(o.transactionId)) {
                    return false
                }
                if (!statusReason.equals(o.statusReason)) {
                    return false
                }
                if (!messageVersion.equals(o.messageVersion)) {
                    return false
                }
                if (!expiry.equals(o.expiry)) {
                    return false
                }
                if (!cardholderInfo.equals(o.cardholderInfo)) {
                    return false
                }
                if (!errorCode.equals(o.errorCode)) {
                    return false
                }
                if (!sdkInfo.equals(o.sdkInfo)) {
                    return false
                }
                return true
            }

            // Folds the fields in the same order that equals checks them. Each nullable field adds
            // 0 when null and a Boolean adds 1 or 0, so any field added to equals must also be
            // added here to keep equal objects hashing alike.
            public override fun hashCode(): Int {
                var result: Int = if (authentication != null) authentication.hashCode() else 0
                result = result * 31 + (if (acsUrl != null) acsUrl.hashCode() else 0)
                result = result * 31 + (if (acsReference != null) acsReference.hashCode() else 0)
                result = result * 31 + (if (directoryServerId != null) directoryServerId.hashCode()
                else 0)
                // For example, with authentication, acsUrl, acsReference and directoryServerId all
                // null, result is still 0 at this point. A true challengeRequired makes it 0 * 31
                // + 1 = 1, and a transactionId of "a" then gives 1 * 31 + 97 = 128 before the
                // remaining fields.
                result = result * 31 + (if (challengeRequired) 1 else 0)
                result = result * 31 + transactionId.hashCode()
                result = result * 31 + (if (statusReason != null) statusReason.hashCode() else 0)
                result = result * 31 + (if (messageVersion != null) messageVersion.hashCode() else 0)
                // Repeated multiplication soon exceeds the Int range and wraps silently. This does
                // not affect correctness, because only agreement with equals matters for the hash.
                result = result * 31 + (if (expiry != null) expiry.hashCode() else 0)
                result = result * 31 + (if (cardholderInfo != null) cardholderInfo.hashCode() else 0)
                result = result * 31 + (if (errorCode != null) errorCode.hashCode() else 0)
                result = result * 31 + (if (sdkInfo != null) sdkInfo.hashCode() else 0)
                return result
            }

            // Emits the fields in constructor order, each preceded by a label from
            // Application.decodeString. Nulls appear as null, Booleans as true or false, and
            // authentication through its own toString.
            public override fun toString(): String {
                return buildString {
                    append(Application.decodeString(""))
                    append(authentication)
                    append(Application.decodeString(""))
                    append(
                        acsUrl
                    )
                    append(Application.decodeString(""))
                    append(
                        acsReference
                    )
                    append(Application.decodeString(""))
                    append(
                        directoryServerId
                    )
                    append(Application.decodeString(""))
                    append(
                        challengeRequired
                    )
                    append(Application.decodeString(""))
                    append(
                        transactionId
                    )
                    append(Application.decodeString(""))
                    append(
                        statusReason
                    )
                    append(Application.decodeString(""))
                    append(
                        messageVersion
                    )
                    append(Application.decodeString(""))
                    append(
                        expiry
                    )
                    append(Application.decodeString(""))
                    append(
                        cardholderInfo
                    )
                    append(Application.decodeString(""))
                    append(
                        errorCode
                    )
                    append(Application.decodeString(""))
                    append(
                        sdkInfo
                    )
                    append("")
                }
            }
        }

        /**
         * Carries the same eleven shared fields and sdkInfo as FrictionlessResult, plus a
         * frictionless flag. Because equals tests the exact class, a DecoupledResult never equals
         * a FrictionlessResult, even when every common field matches.
         */
        class DecoupledResult(
            public override val authentication: ChallengeDataPair?,
            public override val acsUrl: String?,
            public override val acsReference: String?,
            public override val directoryServerId: String?,
            val challengeRequired: Boolean,
            public override val transactionId: String,
            public override val statusReason: String?,
            public override val messageVersion: String?,
            public override val expiry: String?,
            public override val cardholderInfo: String?,
            public override val errorCode: String?,
            val sdkInfo: String?,
            val frictionless: Boolean
        ) : AuthenticationResult2() {
            /**
             * Backed by the constructor value in the same way as in FrictionlessResult.
             * isChallengeRequired and frictionless are separate constructor inputs and are read
             * back unchanged.
             */
            public override val isChallengeRequired: Boolean
                get() = challengeRequired

            /**
             * Performs the same field checks as FrictionlessResult and compares frictionless last.
             * Any field added to the constructor must be added here, in hashCode and in toString.
             */
            public override fun equals(o: Any?): Boolean {
                if (this === o) {
                    return true
                }
                if (o !is DecoupledResult) {
                    return false
                }
                if (authentication != o.authentication) {
                    return false
                }
                if (!acsUrl.equals(o.acsUrl)) {
                    return false
                }
                if (!acsReference.equals(o.acsReference)) {
                    return false
                }
                if (!directoryServerId.equals(o.directoryServerId)) {
                    return false
                }
                if (challengeRequired != o.challengeRequired) {
                    return false
                }
                if (!transactionId.equals(o.transactionId)) {
                    return false
                }
                if (!statusReason.equals(o.statusReason)) {
                    return false
                }
                if (!messageVersion.equals(o.messageVersion)) {
                    return false
                }
                if (!expiry.equals(o.expiry)) {
                    return false
                }
                if (!cardholderInfo.equals(o.cardholderInfo)) {
                    return false
                }
                if (!errorCode.equals(o.errorCode)) {
                    return false
                }
                if (!sdkInfo.equals(o.sdkInfo)) {
                    return false
                }
                if (frictionless != o.frictionless) {
                    return false
                }
                return true
            }

            /**
             * Uses the same fold as FrictionlessResult, with frictionless added as 1 or 0 after
             * sdkInfo to match the last check in equals.
             */
            public override fun hashCode(): Int {
                var result: Int = if (authentication != null) authentication.hashCode() else 0
                result = result * 31 + (if (acsUrl != null) acsUrl.hashCode() else 0)
                result = result * 31 + (if (acsReference != null) acsReference.hashCode() else 0)
                result = result * 31 + (if (directoryServerId != null) directoryServerId.hashCode()
                else 0)
                result = result * 31 + (if (challengeRequired) 1 else 0)
                result = result * 31 + transactionId.hashCode()
                result = result * 31 + (if (statusReason != null) statusReason.hashCode() else 0)
                result = result * 31 + (if (messageVersion != null) messageVersion.hashCode() else 0)
                result = result * 31 + (if (expiry != null) expiry.hashCode() else 0)
                result = result * 31 + (if (cardholderInfo != null) cardholderInfo.hashCode() else 0)
                result = result * 31 + (if (errorCode != null) errorCode.hashCode() else 0)
                result = result * 31 + (if (sdkInfo != null) sdkInfo.hashCode() else 0)
                // For example, if result was 5 before this line, a true frictionless gives 5 * 31
                // + 1 = 156 and a false one gives 155.
                result = result * 31 + (if (frictionless) 1 else 0)
                return result
            }

            /**
             * Produces the same output layout as FrictionlessResult, with one final labelled
             * frictionless value appended after sdkInfo.
             */
            public override fun toString(): String {
                return buildString {
                    append(Application.decodeString(""))
                    append(authentication)
                    append(Application.decodeString(""))
                    append(
                        acsUrl
                    )
                    append(Application.decodeString(""))
                    append(
                        acsReference
                    )
                    append(Application.decodeString(""))
                    append(
                        directoryServerId
                    )
                    append(Application.decodeString(""))
                    append(
                        challengeRequired
                    )
                    append(Application.decodeString(""))
                    append(
                        transactionId
                    )
                    append(Application.decodeString(""))
                    append(
                        statusReason
                    )
                    append(Application.decodeString(""))
                    append(
                        messageVersion
                    )
                    append(Application.decodeString(""))
                    append(
                        expiry
                    )
                    append(Application.decodeString(""))
                    append(
                        cardholderInfo
                    )
                    append(Application.decodeString(""))
                    append(
                        errorCode
                    )
                    append(Application.decodeString(""))
                    append(
                        sdkInfo
                    )
                    append(Application.decodeString(""))
                    append(frictionless)
                    append("")
                }
            }
        }

        /**
         * Shares the eleven fields and the frictionless flag with DecoupledResult but carries a
         * list of challenge items instead of sdkInfo. The list itself is non-null, though it may
         * be empty.
         */
        class ChallengeRequiredResult(
            public override val authentication: ChallengeDataPair?,
            public override val acsUrl: String?,
            public override val acsReference: String?,
            public override val directoryServerId: String?,
            val challengeRequired: Boolean,
            public override val transactionId: String,
            public override val statusReason: String?,
            public override val messageVersion: String?,
            public override val expiry: String?,
            public override val cardholderInfo: String?,
            public override val errorCode: String?,
            val challengeItems: List<ProcessorData>,
            val frictionless: Boolean
        ) : AuthenticationResult2() {
            /**
             * Since challengeRequired is a separate constructor value, holding this type does not
             * by itself mean isChallengeRequired is true.
             */
            public override val isChallengeRequired: Boolean
                get() = challengeRequired

            /**
             * Checks the shared fields in the same order as the other two variants, then the list,
             * then frictionless.
             */
            public override fun equals(o: Any?): Boolean {
                if (this === o) {
                    return true
                }
                if (o !is ChallengeRequiredResult) {
                    return false
                }
                if (authentication != o.authentication) {
                    return false
                }
                if (!acsUrl.equals(o.acsUrl)) {
                    return false
                }
                if (!acsReference.equals(o.acsReference)) {
                    return false
                }
                if (!directoryServerId.equals(o.directoryServerId)) {
                    return false
                }
                if (challengeRequired != o.challengeRequired) {
                    return false
                }
                if (!transactionId.equals(o.transactionId)) {
                    return false
                }
                if (!statusReason.equals(o.statusReason)) {
                    return false
                }
                if (!messageVersion.equals(o.messageVersion)) {
                    return false
                }
                if (!expiry.equals(o.expiry)) {
                    return false
                }
                if (!cardholderInfo.equals(o.cardholderInfo)) {
                    return false
                }
                if (!errorCode.equals(o.errorCode)) {
                    return false
                }
                // List equality compares elements one by one and in order, using each element's
                // own equals. The same items in a different order therefore make two results
                // unequal.
                if (!challengeItems.equals(o.challengeItems)) {
                    return false
                }
                if (frictionless != o.frictionless) {
                    return false
                }
                return true
            }

            public override fun hashCode(): Int {
                var result: Int = if (authentication != null) authentication.hashCode() else 0
                result = result * 31 + (if (acsUrl != null) acsUrl.hashCode() else 0)
                result = result * 31 + (if (acsReference != null) acsReference.hashCode() else 0)
                result = result * 31 + (if (directoryServerId != null) directoryServerId.hashCode()
                else 0)
                result = result * 31 + (if (challengeRequired) 1 else 0)
                result = result * 31 + transactionId.hashCode()
                result = result * 31 + (if (statusReason != null) statusReason.hashCode() else 0)
                result = result * 31 + (if (messageVersion != null) messageVersion.hashCode() else 0)
                result = result * 31 + (if (expiry != null) expiry.hashCode() else 0)
                result = result * 31 + (if (cardholderInfo != null) cardholderInfo.hashCode() else 0)
                result = result * 31 + (if (errorCode != null) errorCode.hashCode() else 0)
                // List hashCode combines element hashes in order, consistent with the list check
                // in equals. An empty list hashes to 1, so it still shifts the result even when it
                // holds no items.
                result = result * 31 + challengeItems.hashCode()
                result = result * 31 + (if (frictionless) 1 else 0)
                return result
            }

            /**
             * Follows the same layout as the other variants. The challenge list is rendered
             * through its own toString, which shows each element's toString in order.
             */
            public override fun toString(): String {
                return buildString {
                    append(Application.decodeString(""))
                    append(authentication)
                    append(Application.decodeString(""))
                    append(
                        acsUrl
                    )
                    append(Application.decodeString(""))
                    append(
                        acsReference
                    )
                    append(Application.decodeString(""))
                    append(
                        directoryServerId
                    )
                    append(Application.decodeString(""))
                    append(
                        challengeRequired
                    )
                    append(Application.decodeString(""))
                    append(
                        transactionId
                    )
                    append(Application.decodeString(""))
                    append(
                        statusReason
                    )
                    append(Application.decodeString(""))
                    append(
                        messageVersion
                    )
                    append(Application.decodeString(""))
                    append(
                        expiry
                    )
                    append(Application.decodeString(""))
                    append(
                        cardholderInfo
                    )
                    append(Application.decodeString(""))
                    append(
                        errorCode
                    )
                    // The list is placed where the other variants put sdkInfo, so the output order
                    // still follows the constructor.
                    append(Application.decodeString(""))
                    append(
                        challengeItems
                    )
                    append(Application.decodeString(""))
                    append(frictionless)
                    append("")
                }
            }
        }
    }
}
