/*
 * Single-method functional interface, so a lambda can serve as validator.
 */
package validation

fun interface InputValidator {

    fun validate(input: String): Boolean
}
