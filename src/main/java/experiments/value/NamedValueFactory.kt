/*
 * Shorthand that wraps a name string in a RootScopeQualifier.
 */
package experiments.value

fun of(name: String): RootScopeQualifier = RootScopeQualifier(name)
