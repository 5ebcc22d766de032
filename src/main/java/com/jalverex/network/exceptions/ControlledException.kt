/*
 * Open RestException subclass built from a cause alone, without error body.
 */
package com.jalverex.network.exceptions

open class ControlledException(
    throwable: Throwable?
) : RestException(throwable)
