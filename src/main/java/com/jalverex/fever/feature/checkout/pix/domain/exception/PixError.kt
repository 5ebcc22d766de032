/*
 * Typed Pix checkout failures as REST exceptions without a cause; one variant carries PixData.
 */
package com.jalverex.fever.feature.checkout.pix.domain.exception

import com.jalverex.network.exceptions.RestException
import pix.PixData

sealed class PixError : RestException(null) {
    class PIXNextActionError(val pixData: PixData) : PixError()
    object PIXNoEmailError : PixError()
}
