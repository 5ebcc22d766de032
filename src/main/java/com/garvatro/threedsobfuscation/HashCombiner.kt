package com.garvatro.threedsobfuscation

/**
 * One step of a hash code built field by field.
 */
object HashCombiner {
    /** Adds [value]'s hash code to [result], then multiplies by [factor]. */
    fun combine(value: Any, result: Int, factor: Int): Int = (result + value.hashCode()) * factor
}
