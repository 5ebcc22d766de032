package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application

class SdkException(val errorData: ErrorInfo, e: Throwable?) :
    ThreeDsProtocolException(Application.IdcilIvg(""), "${errorData.getErrorDescription()}${Application.IdcilIvg("")}${errorData.getErrorDetails()}", e)
