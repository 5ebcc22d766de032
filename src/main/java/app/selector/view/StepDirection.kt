/*
 * Direction in which findNextAvailableIndex walks: INCREMENT moves forward, DECREMENT moves
 * backward.
 */
package app.selector.view

enum class StepDirection {
    INCREMENT,
    DECREMENT
}
