package com.jalverex.fever.data.usersupport.data.model.exception

import com.jalverex.network.exceptions.RestException

/**
 * Exception thrown when the provided support channel format is invalid.
 */
class SupportChannelInvalidFormatException : RestException(Throwable("Support channel format is invalid"))
