package com.garvatro.threeds.sessions

import com.garvatro.threeds.Application
import com.garvatro.threedsobfuscation.SdkEnvironment

/**
 * Environments available to the sessions API
 */
object Environment {
    object SANDBOX : SdkEnvironment(Application.DF(""))
    object PRODUCTION : SdkEnvironment(Application.DF(""))
}
