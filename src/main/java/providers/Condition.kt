/*
 * Single-method contract that answers a yes-or-no question when invoked.
 */
package providers

interface Condition {
    fun invoke(): Boolean
}
