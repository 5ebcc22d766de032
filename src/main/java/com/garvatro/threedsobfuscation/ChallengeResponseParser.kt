/*
 * Turns a challenge reply from the ACS into a ChallengeResult, and builds outgoing
 * ChallengeRequestMessage objects from ChallengeRequest subtypes.
 * ChallengeRequestExecutor.mapValue first tries to read the raw reply as an AcsErrorDetails
 * message. Otherwise it passes the text through eventSink.transform and parses it with Gson. For a
 * ChallengeConfig it calls messageDecoder and then picks either a ChallengeCompleted or a UI
 * challenge chosen by acsUiType. Failures become ChallengeFailure values whose ChallengeError
 * carries the ids of the request given to the constructor, while ACS error messages and
 * AuthenticationException are returned as Completion results.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.eventlogger.CheckoutEventLoggerExtensions
import com.garvatro.threeds.Application
import com.garvatro.threeds.data.acs.AcsChallengeCancelReason
import com.garvatro.threeds.data.acs.AcsYesNoIndicator
import com.garvatro.threeds.domain.model.CancelChallengeRequest
import com.garvatro.threeds.domain.model.ChallengeCompleted
import com.garvatro.threeds.domain.model.ChallengeError
import com.garvatro.threeds.domain.model.ChallengeErrorComponent
import com.garvatro.threeds.domain.model.ChallengeErrorMessageType
import com.garvatro.threeds.domain.model.ChallengeImageUrls
import com.garvatro.threeds.domain.model.ChallengeRequest
import com.garvatro.threeds.domain.model.ChallengeResponse
import com.garvatro.threeds.domain.model.ChallengeSelectInfo
import com.garvatro.threeds.domain.model.HtmlChallengeCompleteRequest
import com.garvatro.threeds.domain.model.NativeChallengeCompleteRequest
import com.garvatro.threeds.domain.model.OobChallengeCompleteRequest
import com.garvatro.threeds.domain.model.ResendChallengeRequest
import com.garvatro.threeds.domain.model.UiChallenge
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.util.UUID
import kotlin.NoWhenBranchMatchedException

/**
 * Holds a set of dependencies. ChallengeRequestExecutor is nested, not inner, so it cannot read
 * these properties and takes its own gson, transformer, sink and decoder through its constructor.
 */
class ChallengeResponseParser(
    val threeDsServerTransactionId: String?,
    val gson: Gson,
    val responseTransformer: TextEncoder,
    val eventLogger: TextTransformer,
    val messageDecoder: MessageDecoder
) {

    /**
     * Maps one reply to the given request. The request supplies the transaction ids for every
     * ChallengeError built by toChallengeError, and sdkReferenceNumber fills that error's
     * reference slot.
     */
    class ChallengeRequestExecutor(
        val request: ChallengeRequest,
        val sdkReferenceNumber: String?,
        val gson: Gson,
        val responseTransformer: TextEncoder,
        val eventSink: TextTransformer,
        val messageDecoder: MessageDecoder
    ) :
        AbstractResultMapper<ChallengeResponse>() {

        /**
         * Wraps any throwable in an SdkException carrying the generic runtime error data, so the
         * caller always gets a ChallengeFailure tied to this request's ids.
         */
        override fun mapError(throwable: Throwable): ChallengeResult<ChallengeResponse> {
            val exception = SdkRuntimeException(ChallengeErrorData.SdkErrors.runtimeError, throwable)
            return ChallengeResult.ChallengeFailure(exception.errorData.toChallengeError(), exception)
        }

        /**
         * Only a String body is accepted. Any other value type throws IllegalStateException from
         * error(), which the shown code does not catch.
         */
        override fun <T : Any> mapValue(value: T, httpResponseStatusCode: Int): ChallengeResult<ChallengeResponse> {
            val response: String = when (value) {
                is String -> value
                else -> error(Application.decodeString(""))
            }
            // A plain (unencrypted) error message is tried first
            val errorResult: ChallengeResult<ChallengeResponse>? = try {
                // Gson's result depends on how it is set up to build AcsMessage subtypes. Any
                // parse failure here is swallowed by the catch below.
                val message = gson.fromJson(response, AcsMessage::class.java)
                // Only an AcsErrorDetails result short-circuits. Any other message type falls
                // through to the transform path.
                if (message is AcsErrorDetails) {
                    ThreeDsLogger.logMessage(Application.decodeString("") + response)
                    // Records the error message together with the HTTP status code before the
                    // result is built.
                    CheckoutEventLoggerExtensions.log(this, ChallengeStepLambda(message, httpResponseStatusCode))
                    // Exceptions from buildErrorResult, such as an unknown error component or a
                    // malformed sdkTransactionId, are also caught below, so such a reply is
                    // retried on the transform path instead of failing here.
                    buildErrorResult(message)
                } else {
                    null
                }
            } catch (e: Exception) {
                // Swallowing every exception keeps the first attempt optional; a reply that cannot
                // be read this way is handled by the second attempt.
                null
            }
            if (errorResult != null) {
                return errorResult
            }
            // Each branch of this try either returns directly or yields a RequestException. The
            // caught cases that do not return are all reported through toErrorState after the
            // block.
            val failure: RequestException = try {
                // From here on, the transformed text is what gets parsed, logged and passed to
                // messageDecoder; the raw response is no longer used.
                val challengeResponseMessage = eventSink.transform(response)
                val message = parseResponseMessage(challengeResponseMessage)
                ThreeDsLogger.logMessage(Application.decodeString("") + challengeResponseMessage)
                // Any parsed type other than ChallengeConfig, including a null result, ends at the
                // invalidMessage failure below.
                if (message is ChallengeConfig) {
                    CheckoutEventLoggerExtensions.log(this, StateApplier(message, httpResponseStatusCode))
                    // decode runs on the transformed text before storeResponse records the parsed
                    // message against the request. Its return value is ignored, and an
                    // SdkException from either call skips parseChallengeResponse and is returned
                    // through the SdkException catch.
                    messageDecoder.decode(challengeResponseMessage)
                    messageDecoder.storeResponse(message, request)
                    // NullPointerException, IllegalArgumentException or NumberFormatException
                    // raised while reading the config are not among the caught types, so they
                    // leave mapValue uncaught.
                    return parseChallengeResponse(message)
                }
                return toErrorState(
                    RequestException(ChallengeErrorData.ResponseErrors.invalidMessage, null)
                )
            } catch (e: SdkException) {
                // An SdkException already carries its own error data, so it is reported as is
                // rather than wrapped.
                return toErrorState(e)
            } catch (e: ResponseProcessingException) {
                // A ResponseProcessingException is wrapped as an invalid-message RequestException,
                // keeping the original as the cause.
                RequestException(ChallengeErrorData.ResponseErrors.invalidMessage, e)
            } catch (e: JsonParseException) {
                // Gson's JsonSyntaxException is a JsonParseException, so malformed JSON in the
                // transformed text ends here with its own CHALLENGE_RESPONSE error data.
                RequestException(
                    ChallengeErrorData(
                        Application.decodeString(""),
                        Application.decodeString(""),
                        Application.decodeString(""),
                        ChallengeErrorMessageType.CHALLENGE_RESPONSE
                    ),
                    e
                )
            } catch (e: AuthenticationException) {
                // An authentication failure is handed back as a Completion carrying the exception,
                // not as a ChallengeFailure.
                return ChallengeResult.Completion(e)
            }
            return toErrorState(failure)
        }

        /**
         * Returns whatever AcsMessage subtype Gson produces, or null for empty input, so callers
         * must type-check the result.
         */
        fun parseResponseMessage(responseMessage: String) =
            gson.fromJson(responseMessage, AcsMessage::class.java)

        @Throws(SdkException::class)
        fun parseChallengeResponse(challengeConfig: ChallengeConfig): ChallengeResult<ChallengeResponse> {
            // The completion indicator is compared with a fixed decoded string. On a match the
            // result is ChallengeCompleted; any other value, including null, builds a UI challenge
            // instead.
            return ChallengeResult.Value(
                if (challengeConfig.challengeCompletionIndicator == Application.decodeString("")) {
                    // A completed challenge must carry a transaction status; a missing one throws
                    // IllegalStateException.
                    val challengeStatus = checkNotNull(challengeConfig.transactionStatus) { Application.decodeString("") }
                    // The required ids are forced with !!, so a missing one throws
                    // NullPointerException. transactionId must also be a decimal integer, since
                    // toInt throws NumberFormatException otherwise.
                    ChallengeCompleted(
                        challengeConfig.threeDSServerTransactionId!!,
                        challengeConfig.acsTransactionId!!,
                        challengeConfig.messageVersion!!.toMessageVersion(),
                        UUID.fromString(challengeConfig.sdkTransactionId),
                        challengeConfig.transactionId!!.toInt(),
                        challengeStatus
                    )
                } else {
                    buildUiChallenge(challengeConfig)
                }
            )
        }

        /**
         * The first branch whose decoded string equals acsUiType wins. A null or unmatched type
         * throws an SdkException with CHALLENGE_RESPONSE error data naming the offending field.
         */
        @Throws(SdkException::class)
        fun buildUiChallenge(challengeConfig: ChallengeConfig): UiChallenge = when (challengeConfig.acsUiType) {
            Application.decodeString("") -> {
                val messageVersion = challengeConfig.messageVersion.toMessageVersion()
                // A text challenge needs submitAuthenticationLabel. The info-text indicator
                // becomes true only when it equals the decoded string, so a null indicator gives
                // false.
                UiChallenge.NativeUiChallenge.TextChallenge(
                    challengeConfig.threeDSServerTransactionId!!,
                    challengeConfig.acsTransactionId!!,
                    messageVersion,
                    UUID.fromString(challengeConfig.sdkTransactionId),
                    challengeConfig.transactionId!!.toInt(),
                    challengeConfig.issuerImage?.toImageUrls(),
                    challengeConfig.psImage?.toImageUrls(),
                    challengeConfig.challengeInfoHeader,
                    challengeConfig.challengeInfoLabel,
                    challengeConfig.challengeInfoText,
                    challengeConfig.challengeInfoTextIndicator == Application.decodeString(""),
                    challengeConfig.submitAuthenticationLabel!!,
                    challengeConfig.expandInfoLabel,
                    challengeConfig.expandInfoText,
                    messageVersion.runIfEqual(ThreeDsConstants.tertiary, TextChallengeValueProvider(challengeConfig)),
                    challengeConfig.whyInfoLabel,
                    challengeConfig.whyInfoText,
                    challengeConfig.resendInformationLabel
                )
            }
            // This branch and the next build the same SelectChallenge and differ only in the flag:
            // false here, true in the next branch.
            Application.decodeString("") -> {
                buildSelectChallenge(challengeConfig, false)
            }
            Application.decodeString("") -> {
                buildSelectChallenge(challengeConfig, true)
            }
            Application.decodeString("") -> {
                val messageVersion = challengeConfig.messageVersion.toMessageVersion()
                // Polling is flagged exactly when the message version equals
                // ThreeDsConstants.tertiary. The same comparison is used for the value provider
                // passed below.
                val isChallengeInPolling = messageVersion == ThreeDsConstants.tertiary
                // An out-of-band challenge needs oobContinueLabel, while the app URL is supplied
                // through runIfEqual against ThreeDsConstants.secondary rather than tertiary.
                UiChallenge.NativeUiChallenge.OutOfBoundChallenge(
                    challengeConfig.threeDSServerTransactionId!!,
                    challengeConfig.acsTransactionId!!,
                    messageVersion,
                    UUID.fromString(challengeConfig.sdkTransactionId),
                    challengeConfig.transactionId!!.toInt(),
                    challengeConfig.issuerImage?.toImageUrls(),
                    challengeConfig.psImage?.toImageUrls(),
                    challengeConfig.challengeInfoHeader,
                    challengeConfig.challengeInfoLabel,
                    challengeConfig.challengeInfoText,
                    challengeConfig.challengeInfoTextIndicator == Application.decodeString(""),
                    challengeConfig.expandInfoLabel,
                    challengeConfig.expandInfoText,
                    messageVersion.runIfEqual(ThreeDsConstants.tertiary, OobChallengeValueProvider(challengeConfig)),
                    challengeConfig.whyInfoLabel,
                    challengeConfig.whyInfoText,
                    challengeConfig.oobContinueLabel!!,
                    messageVersion.runIfEqual(ThreeDsConstants.secondary, OobAppUrlProvider(challengeConfig)),
                    isChallengeInPolling
                )
            }
            Application.decodeString("") -> {
                val messageVersion = challengeConfig.messageVersion.toMessageVersion()
                // An HTML challenge carries only the ids, acsHtml (forced with !!) and a
                // secondary-version provider; it has no image or label fields.
                UiChallenge.HtmlUiChallenge(
                    challengeConfig.threeDSServerTransactionId!!,
                    challengeConfig.acsTransactionId!!,
                    messageVersion,
                    UUID.fromString(challengeConfig.sdkTransactionId),
                    challengeConfig.transactionId!!.toInt(),
                    challengeConfig.acsHtml!!,
                    messageVersion.runIfEqual(ThreeDsConstants.secondary, HtmlChallengeValueProvider(challengeConfig))
                )
            }
            else -> throw SdkException(
                Application.decodeString(""),
                ChallengeErrorData(
                    Application.decodeString(""),
                    Application.decodeString(""),
                    FieldNameFormatter.format(listOf(Application.decodeString(""))),
                    ChallengeErrorMessageType.CHALLENGE_RESPONSE
                ),
                null
            )
        }

        /**
         * Shares the field layout of the text challenge. It adds the option list from
         * challengeSelectInfo, which must not be null, and the single-select flag passed in by
         * buildUiChallenge.
         */
        fun buildSelectChallenge(challengeConfig: ChallengeConfig, singleSelect: Boolean): UiChallenge.NativeUiChallenge.SelectChallenge {
            val messageVersion = challengeConfig.messageVersion.toMessageVersion()
            return UiChallenge.NativeUiChallenge.SelectChallenge(
                challengeConfig.threeDSServerTransactionId!!,
                challengeConfig.acsTransactionId!!,
                messageVersion,
                UUID.fromString(challengeConfig.sdkTransactionId),
                challengeConfig.transactionId!!.toInt(),
                challengeConfig.issuerImage?.toImageUrls(),
                challengeConfig.psImage?.toImageUrls(),
                challengeConfig.challengeInfoHeader,
                challengeConfig.challengeInfoLabel,
                challengeConfig.challengeInfoText,
                challengeConfig.challengeInfoTextIndicator == Application.decodeString(""),
                challengeConfig.submitAuthenticationLabel!!,
                challengeConfig.expandInfoLabel,
                challengeConfig.expandInfoText,
                messageVersion.runIfEqual(ThreeDsConstants.tertiary, SessionValueProvider(challengeConfig)),
                challengeConfig.whyInfoLabel,
                challengeConfig.whyInfoText,
                challengeConfig.challengeSelectInfo.toSelectInfos(),
                singleSelect
            )
        }

        /**
         * Builds the outgoing message from the request's ids and counter, then sets the fields
         * that belong to the request's subtype.
         */
        fun buildRequestMessage(challengeRequest: ChallengeRequest): ChallengeRequestMessage {
            // The sdkCounterStoA value is rendered through String.format. The nine trailing nulls
            // leave the optional constructor fields unset until the subtype branches below fill
            // them.
            val message = ChallengeRequestMessage(
                challengeRequest.threeDSServerTransactionId,
                challengeRequest.acsTransactionId,
                challengeRequest.messageVersion.value,
                challengeRequest.sdkTransactionId.toString(),
                String.format(Application.decodeString(""), challengeRequest.sdkCounterStoA),
                null, null, null, null, null, null, null, null, null
            )
            message.threeDSRequestorAppUrl = challengeRequest.messageVersion.runIfEqual(
                ThreeDsConstants.tertiary,
                ThreeDsRequestorUrlProvider(challengeRequest)
            )
            // Request types not listed here send only the base fields and the requestor app URL.
            when (challengeRequest) {
                is CancelChallengeRequest -> {
                    message.challengeCancel = AcsChallengeCancelReason.CARDHOLDER_SELECTED_CANCEL
                }
                is ResendChallengeRequest -> {
                    message.resendChallenge = AcsYesNoIndicator.YES
                }
                is NativeChallengeCompleteRequest -> {
                    val challengeDataEntry = challengeRequest.challengeDataEntry
                    // A null or blank entry, for example "  ", takes the no-entry path. An entry
                    // such as "1234" is sent and clears challengeNoEntry, so at most one of the
                    // two fields is set.
                    if (challengeDataEntry != null && !challengeDataEntry.isBlank()) {
                        message.challengeDataEntry = challengeRequest.challengeDataEntry
                        message.challengeNoEntry = null
                    } else {
                        message.challengeDataEntry = null
                        // The no-entry flag is produced only through runIfEqual keyed on
                        // ThreeDsConstants.tertiary, so its value depends on the message version.
                        message.challengeNoEntry = challengeRequest.messageVersion.runIfEqual(ThreeDsConstants.tertiary) {
                            AcsYesNoIndicator.YES
                        }
                    }
                    // The whitelisting value comes from WhitelistingResultProvider, which receives
                    // this executor, under the same tertiary-version check.
                    message.whitelistingDataEntry = challengeRequest.messageVersion.runIfEqual(
                        ThreeDsConstants.tertiary,
                        WhitelistingResultProvider(challengeRequest, this)
                    )
                }
                is HtmlChallengeCompleteRequest -> {
                    // A blank HTML entry is not sent, so the field keeps its constructed value.
                    if (!challengeRequest.challengeHTMLDataEntry.isBlank()) {
                        message.challengeHtmlDataEntry = challengeRequest.challengeHTMLDataEntry
                    }
                }
                is OobChallengeCompleteRequest -> {
                    // An OOB completion always sets oobContinue. A null whitelisting choice stays
                    // null through toYesNoIndicator.
                    message.oobContinue = true
                    message.whitelistingDataEntry = challengeRequest.whitelistingDataEntry?.let { toYesNoIndicator(it) }
                }
            }
            return message
        }

        /**
         * Turns an ACS error message into a Completion wrapping ErrorWrapper, so an ACS-reported
         * error is not returned as a ChallengeFailure.
         */
        fun buildErrorResult(
            acsErrorDetails: AcsErrorDetails
        ): ChallengeResult<ChallengeResponse> {
            return ChallengeResult.Completion(
                ErrorWrapper(
                    ChallengeError(
                        acsErrorDetails.threeDSServerTransId,
                        acsErrorDetails.acsTransId,
                        acsErrorDetails.messageVersion?.toMessageVersion(),
                        UUID.fromString(acsErrorDetails.sdkTransactionId),
                        acsErrorDetails.dsTransId,
                        ChallengeErrorComponent.values().find {
                            // The first component whose id equals errorComponent is used. No match
                            // throws IllegalStateException, and a null errorComponent matches only
                            // a component whose id is null.
                            acsErrorDetails.errorComponent == it.id
                        } ?: error(Application.decodeString("")),
                        acsErrorDetails.errorCode,
                        acsErrorDetails.errorDescription,
                        acsErrorDetails.errorDetail,
                        acsErrorDetails.errorMessageType?.let {
                            // Maps by ordinal position in the source enum, so reordering that enum
                            // changes the result. For example, ordinal 1 gives CHALLENGE_RESPONSE,
                            // ordinal 9 or above throws NoWhenBranchMatchedException, and a null
                            // type stays null.
                            when (it.ordinal) {
                                0 -> ChallengeErrorMessageType.CHALLENGE_REQUEST
                                1 -> ChallengeErrorMessageType.CHALLENGE_RESPONSE
                                2 -> ChallengeErrorMessageType.ERROR
                                3 -> ChallengeErrorMessageType.RESULTS_REQUEST
                                4 -> ChallengeErrorMessageType.RESULTS_RESPONSE
                                5 -> ChallengeErrorMessageType.PREPARATION_REQUEST
                                6 -> ChallengeErrorMessageType.PREPARATION_RESPONSE
                                7 -> ChallengeErrorMessageType.AUTHENTICATION_REQUEST
                                8 -> ChallengeErrorMessageType.AUTHENTICATION_RESPONSE
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    )
                )
            )
        }

        /**
         * Failures always use the request's ids through toChallengeError, not ids from the reply.
         */
        fun toErrorState(
            sdkException: SdkException
        ): ChallengeResult<ChallengeResponse> {
            return ChallengeResult.ChallengeFailure(sdkException.errorData.toChallengeError(), sdkException)
        }

        /**
         * Copies the three image sizes in the order medium, high, extraHigh.
         */
        fun ChallengeTextEntity.toImageUrls(): ChallengeImageUrls =
            ChallengeImageUrls(medium, high, extraHigh)

        /**
         * A null version string throws IllegalStateException before ThreeDsConstants.create is
         * reached.
         */
        fun String?.toMessageVersion(): MessageVersion =
            ThreeDsConstants.create(checkNotNull(this) { Application.decodeString("") })

        /**
         * A missing option list throws IllegalStateException, while an empty list yields an empty
         * list.
         */
        fun List<ChallengeSelectInfo2>?.toSelectInfos(): List<ChallengeSelectInfo> {
            return this?.map { ChallengeSelectInfo(it.label, it.value) }
                ?: error(Application.decodeString(""))
        }

        /**
         * The identifying fields come from the request this executor was built with, together with
         * sdkReferenceNumber and this error data.
         */
        fun ChallengeErrorData.toChallengeError(): ChallengeError {
            return ChallengeError(
                request.threeDSServerTransactionId,
                request.acsTransactionId,
                request.messageVersion,
                request.sdkTransactionId,
                sdkReferenceNumber,
                this
            )
        }

        /**
         * Maps true to YES and false to NO, and leaves null as null so that an absent choice is
         * not sent.
         */
        fun toYesNoIndicator(b: Boolean?) =
            when (b) {
                true -> AcsYesNoIndicator.YES
                false -> AcsYesNoIndicator.NO
                else -> null
            }

    }

}
