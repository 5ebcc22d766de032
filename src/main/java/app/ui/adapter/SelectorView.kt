/*
 * Sealed row model for SelectorAdapter, where each subtype fixes its viewType: 1 for StepPreview
 * and 2 for Header.
 */
package app.ui.adapter

sealed class SelectorView(val viewType: Int) {
    data class StepPreview(val points: Int, val discount: Double, val currency: String, val state: StepState) :
        SelectorView(1) {
        sealed interface StepState {
            object Enabled : StepState
            object Disabled : StepState
        }
    }

    data class Header(val availablePoints: Int) : SelectorView(2)
}
