/*
 * Wraps a Throwable as its cause, with equality, hash and text following that throwable, so
 * wrappers of equal causes compare equal.
 */
package com.jalverex.fever.chat.model

class SendBirdException(private val throwable: Throwable) : Exception(throwable) {
    override fun equals(other: Any?): Boolean {
        return super.equals(other) ||
            other is SendBirdException && throwable == other.throwable
    }

    override fun hashCode(): Int = throwable.hashCode()
    override fun toString(): String = "SendBirdException(throwable=$throwable)"
}
