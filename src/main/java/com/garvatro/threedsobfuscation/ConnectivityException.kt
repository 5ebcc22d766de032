package com.garvatro.threedsobfuscation

import com.garvatro.threeds.domain.model.AuthenticationErrorType

class ConnectivityException(
    message: String,
    originalErrorCode: String?,
    cause: Throwable?,
) : SdkException(
    errorType = AuthenticationErrorType.ConnectivityError,
    message = message,
    originalErrorCode = originalErrorCode,
    cause = cause,
)
