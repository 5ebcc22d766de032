/*
 * Models the challenge request message sent to the ACS, with Gson field names set by the
 * SerializedName annotations. The four transaction and version arguments are not stored here; they
 * go only to AcsMessage, which also gets the message type fixed to CHALLENGE_REQUEST. The
 * remaining fields carry what the user does in one challenge round.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.data.acs.AcsChallengeCancelReason
import com.garvatro.threeds.data.acs.AcsMessageType
import com.garvatro.threeds.data.acs.AcsYesIndicator
import com.garvatro.threeds.data.acs.AcsYesNoIndicator
import com.google.gson.annotations.SerializedName

/**
 * sdkCounterStoA is fixed when the object is built, while every other own field is a nullable var
 * that a caller can set afterwards, filling only the answers that apply to the current round.
 */
internal class AcsChallengeRequest(
    threeDsServerTransId: String,
    acsTransId: String,
    messageVersion: String,
    sdkTransId: String,
    @SerializedName("sdkCounterStoA") val sdkCounterStoA: String,
    @SerializedName("challengeDataEntry") var challengeDataEntry: String?,
    @SerializedName("challengeHTMLDataEntry") var challengeHtmlDataEntry: String?,
    @SerializedName("oobContinue") var oobContinue: Boolean?,
    @SerializedName("challengeCancel") var challengeCancel: AcsChallengeCancelReason?,
    @SerializedName("resendChallenge") var resendChallenge: AcsYesNoIndicator?,
    @SerializedName("messageExtension") var messageExtension: List<ThreeDsExtension>?,
    @SerializedName("threeDSRequestorAppURL") var threeDsRequestorAppUrl: String?,
    @SerializedName("challengeNoEntry") var challengeNoEntry: AcsYesIndicator?,
    @SerializedName("whitelistingDataEntry") var whitelistingDataEntry: AcsYesNoIndicator?
) : AcsMessage(
    messageType = AcsMessageType.CHALLENGE_REQUEST,
    threeDSServerTransId = threeDsServerTransId,
    acsTransId = acsTransId,
    messageVersion = messageVersion,
    sdkTransId = sdkTransId
)
