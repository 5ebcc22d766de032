package app.dorralio

/**
 * What the app does after a wristband is read: open the wallet, or the plan that tops it up.
 */
enum class WristbandAction(val action: String) {
    GO_TO_VIRTUAL_WALLET("go_to_virtual_wallet"),
    GO_TO_TOP_UP_PLAN("go_to_top_up_plan");

    companion object {
        /**
         * Any action the app does not know leads to the top-up plan.
         */
        fun fromAction(action: String): WristbandAction =
            entries.firstOrNull { it.action == action } ?: GO_TO_TOP_UP_PLAN
    }
}
