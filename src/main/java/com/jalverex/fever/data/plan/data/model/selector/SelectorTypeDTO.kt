package com.jalverex.fever.data.plan.data.model.selector

import dq0.g_2

/**
 * Each wire name matches its typeName, so renaming one without the other makes them disagree.
 */
enum class SelectorTypeDTO(val typeName: String) {
    @g_2(name = "date")
    DATE("date"),

    @g_2(name = "time")
    TIME("time"),

    @g_2(name = "session")
    SESSION("session"),

    @g_2(name = "default")
    DEFAULT("default");
}
