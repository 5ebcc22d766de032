/*
 * Maps each selector kind to the lowercase name string it carries.
 */
package com.jalverex.fever.data.plan.domain.model.selector

enum class SelectorType(val typeName: String) {
    DATE("date"),
    TIME("time"),
    SESSION("session"),
    DEFAULT("default")
}
