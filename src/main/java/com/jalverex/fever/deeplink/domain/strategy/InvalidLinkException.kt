/*
 * Defines an exception type that carries no message and no cause.
 */
package com.jalverex.fever.deeplink.domain.strategy

class InvalidLinkException : Exception()
