/*
 * Sealed Pix checkout errors built on RestException; both cases are internal, so only this module
 * can create them.
 */
package com.jalverex.fever.feature.checkout.pix.data.domain.exception

import com.jalverex.network.exceptions.RestException

import gq.PixData

sealed class PixError private constructor() : RestException(null) {
    internal class PIXNextActionError(val pixData: PixData) : PixError()

    internal object PIXNoEmailError : PixError()
}
