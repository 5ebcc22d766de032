/*
 * ThreeDsProtocolException subtype that passes the message, an optional error code and the cause
 * straight to its parent.
 */
package com.garvatro.threedsobfuscation

internal class SdkException3(
    errorMessage: String,
    errorCode: String?,
    cause: Throwable?
) : ThreeDsProtocolException(errorMessage, errorCode, cause)
