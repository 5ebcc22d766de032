package com.garvatro.threedsobfuscation

/**
 * An environment of the sessions API, named by its base URL.
 */
open class SdkEnvironment(val baseUrl: String)
