/*
 * Turns a JSON payment frame response into a wallet UI state. The response is copied and the
 * caller's additions merged in. Each field is then read by passing a dedicated extractor over the
 * merged copy to evaluate and casting the result. The transaction ID is resolved separately from
 * the additions and a map of the raw response. isCreatePayment picks which of two detail types is
 * returned.
 */
package payment.frame

import app.payment.response.BinExtractor
import app.payment.response.CancelledExtractor
import app.payment.response.ChallengeCancelReason
import app.payment.response.ChallengeCancelReasonExtractor
import app.payment.response.ChallengeCancelReasonIdLambda
import app.payment.response.ChallengeCancelReasonIdValueExtractor
import app.payment.response.ChallengePreferenceReason
import app.payment.response.ChallengePreferenceReasonExtractor
import app.payment.response.CardExpiryMonth
import app.payment.response.CardExpiryYear
import app.payment.response.CardExpiryYearRaw
import app.payment.response.CardNumberRaw
import app.payment.response.CardTempToken
import app.payment.response.CavvValueExtractor
import app.payment.response.CcCardNumberExtractor
import app.payment.response.CcExpMonthValueExtractor
import app.payment.response.CancelledRaw
import app.payment.response.Bin
import app.payment.response.DsTransIdRaw
import app.payment.response.Eci
import app.payment.response.ErrorCodeExtractor
import app.payment.response.ErrorDescription
import app.payment.response.Last4DigitsExtractor
import app.payment.response.Last4DigitsRaw
import app.payment.response.LiabilityOnIssuer
import app.payment.response.LiabilityOnIssuerLambda
import app.payment.response.PaymentOptionIdExtractor
import app.payment.response.Result
import app.payment.response.ThreeDReason
import app.payment.response.ThreeDReasonIdLambda
import app.payment.response.ThreeDReasonIdRaw
import app.payment.response.ThreeDReasonValueExtractor
import app.payment.response.UserPaymentOptionIdLambda
import app.payment.response.XidValue
import app.threeds.ThreeDsController
import com.google.gson.Gson
import com.google.gson.JsonObject
import payment.model.PaymentDetails
import payment.model.ThreeDPaymentDetails
import payment.model.WalletUiState

class PaymentFrameMapper(
    private val additions: Map<String, String?>,
    private val isCreatePayment: Boolean,
    private val isThreeD2: Boolean
) : AnalyticsEvents<JsonObject, WalletUiState> {

    override fun toOutput(source: JsonObject): WalletUiState {
        // The deep copy keeps the caller's JsonObject unchanged while additions are written in.
        val src = source.deepCopy()
        // An addition whose key already exists in the response replaces that value; null-valued
        // additions are skipped, so they never blank out a response field.
        for ((key, value) in additions) {
            value?.let { src.addProperty(key, it) }
        }
        // Parsed from the original source, not the merged copy, so it holds none of the additions;
        // with Gson's default mapping, nested objects become maps and numbers become Doubles.
        val sourceMap = Gson().fromJson(source, HashMap::class.java) as HashMap<String, Any>?
        val result = evaluate(Result(src)) as String? ?: "ERROR"
        val errorCode = evaluate(ErrorCodeExtractor(src)) as Int?
        ThreeDsController.log(
            "[MKMK] PaymentFrameResponseToGenericOutput." +
                "sourceWithAdditions.errorDescription = ${src["errorDescription"]}"
        )
        val errorDescription = evaluate(ErrorDescription(src)) as String?
        ThreeDsController.log("[MKMK] errorDescription = $errorDescription")

        // 3DS2 lookups prefer the supplied additions; everything else prefers the response
        val transactionId = if (isThreeD2 && !isCreatePayment) {
            // For example, with isThreeD2 true and isCreatePayment false, an addition of abc beats
            // a response value of xyz, while the other branch would pick xyz. A response value
            // that is not a string counts as absent and falls through to the other source.
            additions["transactionId"]
                ?: sourceMap?.get("transactionId") as? String
        } else {
            sourceMap?.get("transactionId") as? String
                ?: additions["transactionId"]
        }

        // Create-payment flows map to ThreeDPaymentDetails, which reads the user payment option ID
        // instead of the payment option ID and is given no CAVV, ECI, XID, DS transaction ID or
        // temp token.
        return if (isCreatePayment) {
            ThreeDPaymentDetails(
                result,
                evaluate(UserPaymentOptionIdLambda(src)) as String?,
                evaluate(CcCardNumberExtractor(src)) as String?,
                evaluate(Bin(src)) as String?,
                evaluate(Last4DigitsRaw(src)) as String?,
                evaluate(CardExpiryMonth(src)) as String?,
                evaluate(CardExpiryYearRaw(src)) as String?,
                transactionId,
                evaluate(ThreeDReasonIdLambda(src)) as String?,
                evaluate(ThreeDReasonValueExtractor(src)) as String?,
                evaluate(ChallengePreferenceReasonExtractor(src)) as String?,
                evaluate(LiabilityOnIssuer(src)) as Boolean?,
                evaluate(CancelledRaw(src)) as Boolean? ?: false,
                evaluate(ChallengeCancelReasonIdLambda(src)) as String?,
                evaluate(ChallengeCancelReasonExtractor(src)) as String?,
                errorCode,
                errorDescription,
                sourceMap
            )
        } else {
            // All other flows map to PaymentDetails, built from the same merged copy with the same
            // transaction ID, error fields and raw map; as in the other branch, a missing
            // cancelled flag becomes false.
            PaymentDetails(
                result,
                evaluate(PaymentOptionIdExtractor(src)) as String?,
                evaluate(CavvValueExtractor(src)) as String?,
                evaluate(Eci(src)) as String?,
                evaluate(XidValue(src)) as String?,
                evaluate(DsTransIdRaw(src)) as String?,
                evaluate(CardNumberRaw(src)) as String?,
                evaluate(BinExtractor(src)) as String?,
                evaluate(Last4DigitsExtractor(src)) as String?,
                evaluate(CcExpMonthValueExtractor(src)) as String?,
                evaluate(CardExpiryYear(src)) as String?,
                evaluate(CardTempToken(src)) as String?,
                transactionId,
                evaluate(ThreeDReasonIdRaw(src)) as String?,
                evaluate(ThreeDReason(src)) as String?,
                evaluate(ChallengePreferenceReason(src)) as String?,
                evaluate(LiabilityOnIssuerLambda(src)) as Boolean?,
                evaluate(CancelledExtractor(src)) as Boolean? ?: false,
                evaluate(ChallengeCancelReasonIdValueExtractor(src)) as String?,
                evaluate(ChallengeCancelReason(src)) as String?,
                errorCode,
                errorDescription,
                sourceMap
            )
        }
    }
}
