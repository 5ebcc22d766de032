/*
 * A qualifier identified only by its string: two instances with equal strings are equal and hash
 * alike, and toString returns the raw string.
 */
package experiments.value

class RootScopeQualifier(
    override val value: String
) : Scope {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RootScopeQualifier) return false

        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String = value
}
