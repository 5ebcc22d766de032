package com.garvatro.threeds

import com.garvatro.threeds.domain.model.AuthenticationResult

/**
 * 3DS Authentication callback
 */
interface AuthenticationCallback {

    /**
     * 3DS Authentication result for 3DS authentication
     * @param result - 3DS Authentication result
     */
    fun onAuthenticationResult(result: AuthenticationResult)

}
