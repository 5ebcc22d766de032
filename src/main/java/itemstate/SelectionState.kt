package itemstate

/**
 * Whether a row can be picked: a Selected row takes taps and its radio button is enabled; an
 * Unavailable one is greyed out and shows the sold-out label.
 */
enum class SelectionState {
    Selected,
    Unavailable,
}
