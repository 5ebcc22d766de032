/*
 * RestException subtype signalling support channel data in an invalid format.
 */
package com.jalverex.fever.data.user_support.data.model.exception

import com.jalverex.network.exceptions.RestException

class SupportChannelInvalidFormatException : RestException(Throwable("Support channel format is invalid"))
