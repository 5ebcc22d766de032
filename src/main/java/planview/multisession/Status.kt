package planview.multisession

/** The frame a detailed multi-session row draws: picked, picked against a failed rule, or not picked. */
internal enum class Status {
    SELECTED,
    ERROR,
    UNSELECTED,
}
