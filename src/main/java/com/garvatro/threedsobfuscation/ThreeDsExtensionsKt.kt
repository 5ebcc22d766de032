/*
 * Turns SDK exceptions, session and challenge DTOs and results into AuthenticationError objects,
 * loggable maps and challenge states, and adds Android view helpers for the challenge UI. Map
 * builders drop null values through filterNonNullValues or filterNonNullEntries, and capability
 * maps reduce each field to a presence flag through isNonEmptyValue. The runOrThrow helpers wrap
 * any Exception in an SDK exception carrying a caller-given code. The error mappers then turn
 * AuthenticationException and ThreeDsException into AuthenticationError and send other exceptions
 * to InternalError. The view helpers read customization values as resource ids and reset or hide
 * widgets.
 */
package com.garvatro.threedsobfuscation

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebResourceRequest
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.annotation.RestrictTo
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.garvatro.threeds.Environment
import com.garvatro.threeds.domain.model.AuthenticationError
import com.garvatro.threeds.domain.model.AuthenticationErrorType
import com.garvatro.threeds.domain.model.AuthenticationResult
import com.garvatro.threeds.domain.model.BackgroundCustomization
import com.garvatro.threeds.domain.model.InteractionResult
import com.garvatro.threeds.domain.model.LabelCustomization
import com.garvatro.threeds.domain.model.TextCustomization
import com.garvatro.threeds.ui.widgets.BrandingView
import com.garvatro.threeds.ui.widgets.ExpandableInfoView
import com.garvatro.threeds.ui.widgets.MultiSelectView
import com.garvatro.threeds.ui.widgets.SingleSelectView
import com.garvatro.threedsobfuscation.AcsDTO as AcsDto
import com.garvatro.threedsobfuscation.Warnings as WarningList
import com.nimbusds.jose.jwk.ECKey

import javax.net.ssl.SSLException
import javax.net.ssl.SSLPeerUnverifiedException

/** @suppress */
internal fun Exception.getErrorDetails(): String? {
    // For an AuthenticationException the errorMessage is combined with the Throwable message, so
    // errorMessage "E1" and message "timeout" give "E1 - timeout". A null message gives
    // errorMessage alone, and any other exception returns its message, which may be null.
    return if (this is AuthenticationException) {
        if (message == null) errorMessage else "$errorMessage - $message"
    } else {
        message
    }
}

/** @suppress */
internal fun AcsChallengeRequest.toRequestorCapabilitiesMap(): Map<String, Boolean> {
    // Each of the seven flags is true only when the field is non-null and, for strings, arrays and
    // collections, non-empty. The keys are fixed, so only the values vary between calls.
    return mapOf(
        "threeDSRequestorAppURLAvailable" to threeDsRequestorAppUrl,
        "messageExtensionAvailable" to messageExtension,
        "challengeDataEntryAvailable" to challengeDataEntry,
        "challengeHTMLDataEntryAvailable" to challengeHtmlDataEntry,
        "challengeNoEntryAvailable" to challengeNoEntry,
        "oobContinueAvailable" to oobContinue,
        "whitelistingDataEntryAvailable" to whitelistingDataEntry
    ).mapValues { isNonEmptyValue(it) }
}

/** @suppress */
internal fun ChallengeResponseData.toChallengeUiCapabilitiesMap(): Map<String, Boolean> {
    // Applies the same presence rule as the requestor map to twenty challenge response fields.
    // Every key is always present and each value is a Boolean.
    return mapOf(
        "acsHTMLAvailable" to acsHtml,
        "challengeAddInfoAvailable" to challengeAddInfo,
        "challengeInfoHeaderAvailable" to challengeInfoHeader,
        "challengeInfoLabelAvailable" to challengeInfoLabel,
        "challengeInfoTextAvailable" to challengeInfoText,
        "challengeInfoTextIndicatorAvailable" to challengeInfoTextIndicator,
        "challengeSelectInfoAvailable" to challengeSelectInfo,
        "expandInfoLabelAvailable" to expandInfoLabel,
        "expandInfoTextAvailable" to expandInfoText,
        "issuerImageAvailable" to issuerImage,
        "messageExtensionAvailable" to messageExtensions,
        "oobAppURLAvailable" to oobAppUrl,
        "oobAppLabelAvailable" to oobAppLabel,
        "oobContinueLabelAvailable" to oobContinueLabel,
        "psImageAvailable" to psImage,
        "resendInformationLabelAvailable" to resendInformationLabel,
        "submitAuthenticationLabelAvailable" to submitAuthenticationLabel,
        "whitelistingInfoTextAvailable" to whitelistingInfoText,
        "whyInfoLabelAvailable" to whyInfoLabel,
        "whyInfoTextAvailable" to whyInfoText
    ).mapValues { isNonEmptyValue(it) }
}

/** @suppress */
internal fun SessionDetailsDto.toAuthResponseMap() = mapOf(
    "messageVersion" to protocolVersion,
    "scheme" to scheme,
    "nextActions" to nextActions,
    "status" to status,
    "statusReason" to statusReason,
    "transStatus" to responseCode,
    "flowType" to flowType,
    "transStatusReason" to responseStatusReason,
    "acs" to acs?.toAuthenticationInfoMap(),
    "acsURL" to links?.acsUrl,
    "termURL" to links?.termUrl,
    "pareqAvailable" to pareq.isNullOrEmpty().not(),
).filterNonNullValues()

/** @suppress */
internal fun ErrorResponse.toErrorDetailsMap() =
    mapOf(
        "requestID" to requestId,
        "errorType" to errorType,
        "errorCodes" to errorCodes?.let {
            // An empty error-code list becomes null, so filterNonNullValues drops the key instead
            // of emitting an empty list.
            it.ifEmpty { null }
        },
    ).filterNonNullValues()

/** @suppress */
internal fun SessionDetailsDto.toTransactionIdsMap() =
    mapOf(
        "sessionID" to sessionId,
        "threeDSServerTransID" to transactionId,
        "dsTransID" to ds?.transactionId,
        "acsTransID" to acs?.transactionId,
        "acsReferenceNumber" to acs?.referenceNumber,
    ).filterNonNullValues()

/**
 * The !! cannot fail after filterValues and only narrows the value type to non-null. Kept entries
 * stay in their original order.
 */
internal fun <K, V> Map<out K, V>.filterNonNullValues(): Map<K, V & Any> =
    filterValues { it != null }.mapValues { it.value!! }

/**
 * Function-call form of filterNonNullValues for callers that hold the map as an argument.
 */
internal fun <K, V> mapOfNonNull(map: Map<out K, V>) = map.filterNonNullValues()

/** @suppress */
internal fun Throwable?.toAuthenticationErrorCodeMap(): Map<String, Any> =
    if (this is AuthenticationException) {
        // Only an AuthenticationException supplies a code here. A null or any other throwable
        // yields an empty map.
        mapOf(
            "errorCode" to errorMessage,
        )
    } else {
        emptyMap()
    }

/** @suppress */
internal fun ThreeDsResult?.toChallengeState(shouldRenderInWebView: Boolean): ChallengeState =
    when (this) {
        is ThreeDsResult.AuthenticationResult2 -> ChallengeState.SuccessState(this, shouldRenderInWebView)
        is ThreeDsResult.ErrorResult -> ChallengeState.FailureState(this, shouldRenderInWebView)
        is ThreeDsResult.ClientCredentials -> ChallengeState.PendingState(this, shouldRenderInWebView)
        else -> ChallengeState.EmptyState
    }

/** @suppress */
internal fun AuthenticationResult.toEventMap() =
    when (this) {
        is AuthenticationError -> {
            // Error results add the error type name, code and description. A null code or
            // description is removed afterwards by filterNonNullEntries.
            mapOf(
                "eventType" to resultType.toString(),
                "errorType" to errorType.name,
                "errorCode" to errorCode,
                "errorDescription" to errorDescription,
            )
        }
        else -> {
            // Non-error results carry only the event type.
            mapOf(
                "eventType" to resultType.toString(),
            )
        }
    }.filterNonNullEntries()

/** @suppress */
internal fun AcsDto.toAuthenticationInfoMap() =
    mapOf(
        "authenticationType" to authenticationType,
        "authenticationMethod" to authenticationMethod,
        "challengeCancelReason" to challengeCancelReason,
        "interface" to uiInterface,
        "uiTemplate" to uiTemplate,
    ).filterNonNullValues()

/**
 * The first matching branch wins: ConnectivityException maps to ConnectivityError,
 * AuthenticationFlowException to AuthenticationProcessError, and every other ThreeDsException to
 * ThreeDS2ProtocolError. Code and message are copied unchanged in all three cases.
 */
internal fun ThreeDsException.toFailureResultFromSdkError(): InteractionResult.Failure<AuthenticationError> {
    val authenticationError = when (this) {
        is ConnectivityException -> {
            AuthenticationError(
                AuthenticationErrorType.ConnectivityError,
                errorCode,
                message,
            )
        }
        is AuthenticationFlowException -> {
            AuthenticationError(
                AuthenticationErrorType.AuthenticationProcessError,
                errorCode,
                message,
            )
        }
        else -> {
            AuthenticationError(
                AuthenticationErrorType.ThreeDS2ProtocolError,
                errorCode,
                message,
            )
        }
    }
    return InteractionResult.Failure(authenticationError)
}

/**
 * Joins with "," and no spaces, and null elements appear as the text "null".
 */
internal fun Iterable<Any?>.joinWithCommas() = joinToString(",")

/**
 * AuthenticationException is tested first and keeps its own type and codes. A ThreeDsException
 * becomes InternalError with its code and its cause's message, not its own. Anything else gets the
 * fixed code "InternalError:4000" and its own message.
 */
internal fun Exception.toAuthenticationErrorOrInternal() = when (this) {
    is AuthenticationException -> {
        AuthenticationError(this.errorType, this.errorMessage, this.message)
    }
    is ThreeDsException -> {
        AuthenticationError(
            AuthenticationErrorType.InternalError,
            this.errorCode,
            cause?.message,
        )
    }
    else -> {
        AuthenticationError(
            AuthenticationErrorType.InternalError,
            "InternalError:4000",
            this.message,
        )
    }
}

/**
 * An empty warning list returns null. Warnings that exist but have no id starting with "SW" return
 * an empty list instead.
 */
internal fun WarningList.getWarningIds() = if (this.warnings.isNotEmpty()) {
    this.warnings.filter { it.id.startsWith("SW") }
        .map { it.id }
} else {
    null
}

internal fun Environment.toEndpointType() = when (this) {
    // SANDBOX maps to EmptyToken and PRODUCTION to DefaultToken; the when must list every Environment
    // value.
    Environment.SANDBOX -> Token.EmptyToken
    Environment.PRODUCTION -> Token.DefaultToken
}

/**
 * Unlike toAuthenticationErrorOrInternal there is no ThreeDsException branch, so such exceptions
 * get the fixed internal code and their own message rather than their errorCode.
 */
internal fun Exception.toAuthenticationError() =
    if (this is AuthenticationException) {
        AuthenticationError(
            this.errorType,
            this.errorMessage,
            this.message,
        )
    } else {
        AuthenticationError(
            AuthenticationErrorType.InternalError,
            "InternalError:4000",
            this.message,
        )
    }

/**
 * Any Exception thrown by content is rethrown as ChallengeException with the given code and the
 * original as cause, while non-Exception throwables pass through untouched. crossinline forbids
 * non-local returns from content.
 */
@Suppress("TooGenericExceptionCaught")
internal inline fun <T> runOrThrowApiError(errorCode: String, crossinline content: () -> T): T {
    return try {
        content()
    } catch (e: Exception) {
        throw ChallengeException(errorCode = errorCode, cause = e)
    }
}

/**
 * Only an SSLPeerUnverifiedException whose message equals "Certificate transparency failed",
 * ignoring case, becomes a TlsFailureException. Every other SSLException, including one with a
 * null message, yields null.
 */
fun SSLException.toDalleRaWarning(): SSLException? {
    if (this is SSLPeerUnverifiedException) {
        if ("Certificate transparency failed".equals(this.message, ignoreCase = true)) {
            return TlsFailureException(throwable = this)
        }
    }
    return null
}

/**
 * Appends the messages of this throwable and, for authentication exceptions, of its causes.
 */
internal fun Throwable.appendAuthenticationExceptionMessages(builder: StringBuilder) {
    // Messages are joined with ", ", and a null message is skipped without adding a separator.
    message?.let {
        if (builder.isNotEmpty()) {
            builder.append(", ")
        }
        builder.append(it)
    }
    // Recursion follows the cause chain only while each link is an AuthenticationException. For
    // example, AuthenticationException("a") caused by IOException("b") caused by X("c") yields "a,
    // b", because the IOException adds its message but does not recurse.
    if (this is AuthenticationException) {
        cause?.appendAuthenticationExceptionMessages(builder)
    }
}

/**
 * Same wrapping as runOrThrowApiError but into ThreeDsException. content is not crossinline, so it
 * may return non-locally from the caller.
 */
@Suppress("TooGenericExceptionCaught")
internal inline fun <T> runOrThrowSdkError(errorCode: String, content: () -> T): T {
    return try {
        content()
    } catch (e: Exception) {
        throw ThreeDsException(errorCode = errorCode, cause = e)
    }
}

/**
 * Uses the same certificate-transparency check as toDalleRaWarning but wraps the exception in
 * SslWrapperException.
 */
fun SSLException.toDalleRaError(): SSLException? {
    if (this is SSLPeerUnverifiedException) {
        if ("Certificate transparency failed".equals(this.message, ignoreCase = true)) {
            return SslWrapperException(cause = this)
        }
    }
    return null
}

/**
 * Appends the messages of this throwable and, for SDK exceptions, of its causes.
 */
internal fun Throwable.appendThreeDsExceptionMessages(builder: StringBuilder) {
    // Messages are separated by ", ", and null messages add nothing.
    message?.let {
        if (builder.isNotEmpty()) {
            builder.append(", ")
        }
        builder.append(it)
    }
    // The chain is followed only through ThreeDsException links, and the first other cause ends it
    // after adding its own message.
    if (this is ThreeDsException) {
        cause?.appendThreeDsExceptionMessages(builder)
    }
}

/**
 * Only a ThreeDsException contributes its errorCode; null or any other throwable gives an empty
 * map.
 */
internal fun toErrorCodeMap(e: Throwable?) = if (e is ThreeDsException) {
    mapOf("errorCode" to e.errorCode)
} else {
    mapOf()
}

/** @suppress */
internal fun WebResourceRequest.describeRequest(): String {
    // Builds a multi-line description of URL, method, main-frame and redirect flags and the header
    // map. trimIndent strips the common leading indentation.
    return """
        {
            url: $url,
            method: $method,
            isForMainFrame: $isForMainFrame
            isRedirect: $isRedirect
            $requestHeaders
        }
        """.trimIndent()
}

/**
 * Delegates to toAuthenticationError, so a ThreeDsException ends up as InternalError with the
 * fixed code.
 */
fun Exception.toAuthenticationFailure(): InteractionResult.Failure<AuthenticationError> {
    return InteractionResult.Failure(toAuthenticationError())
}

/**
 * Only primary yields false; every other key, listed or not, yields true.
 */
val StringKey.isCompleted: Boolean
    get() = when (this) {
        ThreeDsConstants.primary -> false
        ThreeDsConstants.secondary,
        ThreeDsConstants.tertiary,
        -> true
        else -> true
    }

/**
 * Only EcKeyHolder is accepted and becomes a public-only ECKey built from its curve and public
 * point. Any other type throws IllegalStateException through error().
 */
internal fun KeyDeriver.toEcKey() = when (this) {
    is EcKeyHolder -> {
        ECKey.Builder(this.key.curve, this.key.toECPublicKey()).build()
    }
    else -> error("EphemeralKey should be of type ECEphemeralKey")
}

/**
 * Throws AuthenticationProcessErrorException with the given error code and message when value is false.
 */
fun checkOrThrow(value: Boolean, errorCode: String, lazyMessage: () -> String) {
    // lazyMessage is evaluated only when the check fails, so building the message costs nothing on
    // success.
    if (!value) {
        throw AuthenticationProcessErrorException(errorCode, lazyMessage())
    }
}

/**
 * A null resource id returns null without a resource lookup.
 */
internal fun View.getColorOrNull(colorRes: Int?): Int? =
    colorRes?.let { getColor(it) }

/**
 * Resolves the colour resource against the view's context, so themed colour resources follow that
 * context.
 */
internal fun View.getColor(colorRes: Int) = ContextCompat.getColor(context, colorRes)

/**
 * Customization values are treated as resource ids: elevation, corner radius and border width as
 * dimension resources converted to pixels by getDimension, and the colours as colour resources.
 */
internal fun View.applyBackgroundCustomization(customization: BackgroundCustomization) {
    // Elevation is changed only when bgElevation is set; otherwise the view keeps its current
    // elevation.
    customization.bgElevation?.toInt()?.let {
        this.elevation = this.resources.getDimension(it)
    }

    // A new GradientDrawable always replaces the view's existing background, even when no
    // customization field is set.
    GradientDrawable().let { backgroundDrawable ->
        customization.cornerRadius?.toInt()?.let {
            backgroundDrawable.cornerRadius = this.resources.getDimension(it)
        }
        this.getColorOrNull(customization.backgroundColor)?.let {
            backgroundDrawable.setColor(it)
        }
        if (customization.borderWidth != null && customization.borderColor != null) {
            // A stroke is drawn only when both width and colour are set. The pixel width is
            // truncated, so 1.5px becomes 1.
            customization.borderWidth?.toInt()?.let { borderWidth ->
                customization.borderColor?.toInt()?.let { borderColor ->
                    backgroundDrawable.setStroke(
                        resources.getDimension(borderWidth).toInt(),
                        this.getColor(borderColor),
                    )
                }
            }
        }
        // DST tint mode keeps the drawable's own pixels, so any background tint on the view leaves
        // the colour unchanged.
        this.backgroundTintMode = PorterDuff.Mode.DST
        this.background = backgroundDrawable
    }
}

/**
 * A null customization leaves colour, text and font untouched.
 */
internal fun TextView.applyLabelCustomization(customization: LabelCustomization?) {
    this.getColorOrNull(customization?.textColor)?.let {
        this.setTextColor(it)
    }
    // Only TextCustomization carries replacement text; other label customizations change style
    // only.
    if (customization is TextCustomization) {
        customization.text?.let {
            this.setText(it)
        }
    }
    val headingFont = customization?.textFont?.let { ResourcesCompat.getFont(context, it) }
    headingFont?.let {
        // Bold is carried over from the current typeface when the font changes, but other styles
        // such as italic are not.
        this.setTypeface(it, if (this.typeface.isBold) Typeface.BOLD else Typeface.NORMAL)
    }
}

/**
 * Does nothing when no view has focus, because the window token comes from the focused view.
 */
internal fun Activity.hideKeyboard() {
    currentFocus?.let { v ->
        val imm = ContextCompat.getSystemService(this, InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(v.windowToken, 0)
    }
}

internal fun TextView.setTextIfNotNull(text: String?) {
    // A null text leaves both text and visibility unchanged. Any non-null value, even an empty
    // one, makes the view VISIBLE.
    text?.let {
        this.text = text
        this.visibility = View.VISIBLE
    }
}

/**
 * The observer is bound to this owner's lifecycle, so updates stop when the owner is destroyed.
 */
internal fun <T, L : LiveData<T>> LifecycleOwner.observeLiveData(
    liveData: L,
    body: (T?) -> Unit,
) = liveData.observe(this, Observer(body))

/**
 * True as soon as one permission is granted, and false when none is passed.
 */
internal fun Context.hasAnyPermission(vararg permissions: String): Boolean =
    permissions.any { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

/** @suppress */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun String.needsEncoding(): Boolean =
    this.isNotEmpty() && (this.last() == '=' || this.any { it == '+' || it == ' ' || it == '/' || it == '\n' })

/** @suppress */
internal fun View.clearAndHide() {
    // Branches are checked in order, so Switch and EditText, which are TextView subclasses, must
    // come before the TextView branch to get their own reset.
    when (this) {
        is MultiSelectView -> clear()
        is SingleSelectView -> reset()
        is ExpandableInfoView -> {
            // Collapses the expandable view and clears both texts before it is hidden.
            expanded = false
            labelText = null
            infoText = null
        }
        is BrandingView -> setBranding(null)
        is Switch -> isChecked = false
        is EditText -> text = null
        is TextView -> text = null
        is ImageView -> setImageDrawable(null)
    }
    // Every view is set to GONE after clearing, including types with no branch above.
    visibility = View.GONE
}

/** @suppress */
internal fun <K, V> Map<out K, V>.filterNonNullEntries(): Map<K, V & Any> =
    filterValues { it != null }.mapValues { it.value!! }

/**
 * Strings, arrays and collections count only when non-empty. Any other value, such as Boolean
 * false or a Map, counts as present whenever it is non-null.
 */
private fun isNonEmptyValue(entry: Map.Entry<String, Any?>): Boolean {
    return when (val value = entry.value) {
        is String -> value.isNotEmpty()
        is Array<*> -> value.isNotEmpty()
        is Collection<*> -> value.isNotEmpty()
        else -> value != null
    }
}
