/*
 * Defines the closed set of states for the add-ons view, each a single data object carrying a tag
 * that starts with "AddOnsView_". Because the class is sealed, a `when` over these states can be
 * exhaustive, and equality is by the one shared instance.
 */
package planview.compose

/**
 * Add-on state
 *
 * @property tag identifier of the state
 */
sealed class AddOnsViewState(val tag: String) {

    data object DescriptionState : AddOnsViewState("AddOnsView_Description") {
        /**
         * This replaces the data-object default, which would print "DescriptionState". Every state
         * below does the same, returning its tag without the "AddOnsView_" prefix.
         */
        override fun toString(): String = "Description"
    }

    data object LabelState : AddOnsViewState("AddOnsView_Label") {
        override fun toString(): String = "Label"
    }

    data object SurchargeState : AddOnsViewState("AddOnsView_Surcharge") {
        override fun toString(): String = "Surcharge"
    }

    data object CountSoldOutState : AddOnsViewState("AddOnsView_CountSoldOut") {
        override fun toString(): String = "CountSoldOut"
    }

    data object CountSwitchState : AddOnsViewState("AddOnsView_CountSwitch") {
        override fun toString(): String = "CountSwitch"
    }

    data object CountTextState : AddOnsViewState("AddOnsView_CountText") {
        override fun toString(): String = "CountText"
    }

    data object CountStepperState : AddOnsViewState("AddOnsView_CountStepper") {
        override fun toString(): String = "CountStepper"
    }

    data object ErrorState : AddOnsViewState("AddOnsView_Error") {
        override fun toString(): String = "Error"
    }

    data object LabelTextState : AddOnsViewState("AddOnsView_LabelText") {
        override fun toString(): String = "LabelText"
    }
}
