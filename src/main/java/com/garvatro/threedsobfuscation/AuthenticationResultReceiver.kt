/*
 * Relays an authentication outcome from an Android ResultReceiver to an
 * AuthenticationResultNotifier, with results handled on the context's main looper.
 */
package com.garvatro.threedsobfuscation

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.AuthenticationError
import com.garvatro.threeds.domain.model.AuthenticationErrorType
import com.garvatro.threeds.domain.model.AuthenticationResult

class AuthenticationResultReceiver(
    context: Context,
    val callback: AuthenticationResultNotifier
) : ResultReceiver(Handler(context.mainLooper)) {

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        // resultCode is ignored. A missing bundle or a missing parcelable entry falls back to an
        // InternalError AuthenticationError, so notifyResult always receives a non-null result.
        val result = resultData?.getParcelable<AuthenticationResult>(Application.IdcilIvg("")) ?: AuthenticationError(
            AuthenticationErrorType.InternalError,
            Application.IdcilIvg(""),
            Application.IdcilIvg("")
        )
        callback.notifyResult(result)
    }
}
