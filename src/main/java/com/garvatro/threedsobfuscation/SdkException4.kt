/*
 * Final ThreeDsException subtype; details and cause are nullable but have no defaults.
 */
package com.garvatro.threedsobfuscation

class SdkException4(message: String, details: String?, cause: Throwable?) :
    ThreeDsException(message, details, cause)
