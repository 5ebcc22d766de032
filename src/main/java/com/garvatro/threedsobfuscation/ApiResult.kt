/*
 * Models an API outcome as either a wrapped value or one of three fixed error singletons, each
 * carrying a message produced through Application.IdcilIvg.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application

sealed class ApiResult {
    class Value<out T : Any> constructor(val value: T) : ApiResult() {

        /**
         * Equality depends only on the wrapped value, matching hashCode, so two separate Value
         * objects holding equal values compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Value<*>) return false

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

    /**
     * Each error subtype is an object, so its message is computed once when that object is
     * initialised and is then shared.
     */
    sealed class ErrorResult(val message: String) : ApiResult() {
        object Primary : ErrorResult(Application.IdcilIvg(""))

        object Secondary : ErrorResult(Application.IdcilIvg(""))

        object Tertiary : ErrorResult(Application.IdcilIvg(""))
    }
}
