/*
 * RestException subtype signalling a support channel that is not supported.
 */
package com.jalverex.fever.data.user_support.data.model.exception

import com.jalverex.network.exceptions.RestException

class SupportChannelNotSupportedException : RestException(Throwable("Support Channel not supported"))
