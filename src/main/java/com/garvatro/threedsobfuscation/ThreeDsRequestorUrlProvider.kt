/*
 * Reads the request's requestor app URL at call time and returns null when it is unset.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.domain.model.ChallengeRequest

class ThreeDsRequestorUrlProvider(val request: ChallengeRequest) : () -> String? {
    override fun invoke(): String? {
        return request.threeDsRequestorAppURL
    }
}
