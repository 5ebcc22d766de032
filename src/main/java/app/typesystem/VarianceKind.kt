/*
 * Three variance kinds whose toString returns the keyword given at construction.
 */
package app.typesystem

enum class VarianceKind(private val presentation: String) {
    IN("in"),
    OUT("out"),
    INV("");

    override fun toString(): String {
        return presentation
    }
}
