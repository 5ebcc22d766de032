package com.jalverex.fever.data.usersupport.data.model.exception

import com.jalverex.network.exceptions.RestException

/**
 * Exception thrown when the support channel is not supported.
 */
class SupportChannelNotSupportedException : RestException(Throwable("Support Channel not supported"))
