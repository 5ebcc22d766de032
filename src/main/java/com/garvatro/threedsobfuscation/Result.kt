/*
 * Success or failure outcome of an operation: Success holds a non-null value and Failure holds a
 * ThreeDsException. Because Failure extends Result<Nothing> and the type parameter is covariant,
 * one Failure fits wherever any Result<S> is expected.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application

sealed class Result<out S> {

    class Success<out R : Any> constructor(val value: R) : Result<R>() {
        /**
         * Equality and hashCode depend only on the wrapped value, so two Success objects holding
         * equal values compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success<*>) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }

        override fun toString(): String {
            return Application.IdcilIvg("") + value + ""
        }
    }

    class Failure constructor(val error: ThreeDsException) : Result<Nothing>() {

        /**
         * Failures compare equal when their exceptions are equal under equals, and hash by the
         * exception's hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failure) return false

            if (error != other.error) return false

            return true
        }

        override fun hashCode(): Int {
            return error.hashCode()
        }

        override fun toString(): String {
            return Application.IdcilIvg("") + error + ""
        }
    }
}
