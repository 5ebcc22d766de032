/*
 * Error that GooglePayResolver returns for an unexpected result code or a RESULT_OK without data.
 */
package com.jalverex.fever.feature.checkout.google.domain.model

import com.jalverex.network.exceptions.RestException

internal class GooglePayErrorException : RestException(Throwable("Google pay error"))
