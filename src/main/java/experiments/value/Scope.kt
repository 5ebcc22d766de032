/*
 * Common contract for qualifiers, each exposing the string its equality compares.
 */
package experiments.value

interface Scope {
    val value: String
}
