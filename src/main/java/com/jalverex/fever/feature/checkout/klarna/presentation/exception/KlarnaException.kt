/*
 * Klarna failures as RestException types wrapping a Throwable with the message, where a null msg
 * reads as "Klarna pay error: null".
 */
package com.jalverex.fever.feature.checkout.klarna.presentation.exception

import com.jalverex.network.exceptions.RestException

sealed class KlarnaException(error: String): RestException(Throwable(error)) {
    class KlarnaCancelledException(): KlarnaException("User cancelled Klarna")
    class KlarnaGeneralException(msg: String?): KlarnaException("Klarna pay error: ${msg}")
}
