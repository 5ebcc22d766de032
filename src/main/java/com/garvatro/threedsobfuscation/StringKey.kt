package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application

/**
 * Key that takes part in equality and hashing by its string value only.
 */
class StringKey(val value: String) {
    /**
     * Executes a block only if this key's string matches that of the other key.
     */
    fun <T> runIfEqual(other: StringKey, block: () -> T): T? {
        if (value == other.value) {
            return block()
        }
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringKey) return false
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
