/*
 * An exception carrying ErrorInfo, whose message is the error description and details joined by a
 * separator.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application

class SdkException(val errorData: ErrorInfo, e: Throwable?) :
    ThreeDsProtocolException(Application.IdcilIvg(""), "${errorData.errorDescription}${Application.IdcilIvg("")}${errorData.errorDetails}", e)
