/*
 * Holds Compose state for a ticket counter: the count, whether it may go up or down, and whether
 * its action is enabled. increment and decrement either step or jump to a bound. updateCount then
 * refreshes the increment and decrement states before it publishes the count. The action state
 * starts disabled and changes only through its two methods.
 */
package app.ticket

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import kotlin.math.max
import kotlin.math.min

data class TicketCountViewState(
    private val initialValue: Int,
    private val minValue: Int,
    private val maxValue: Int,
    private val stepValue: Int = 1,
    private val allowZeroSelection: Boolean = false,
    private val changeType: ChangeMode = ChangeMode.STEP
) {
    enum class ChangeMode {
        STEP,
        BOUND
    }

    private val countState: MutableState<TicketCountChanged> = mutableStateOf(TicketCountChanged(initialValue))
    val countFlow: State<TicketCountChanged> = countState
    private val incrementState: MutableState<IncrementState> = mutableStateOf(IncrementState.Available)
    val incrementIconFlow: State<IncrementState> = incrementState
    private val decrementState: MutableState<DecrementState> = mutableStateOf(DecrementState.Available)
    val decrementFlow: State<DecrementState> = decrementState
    private val actionState: MutableState<ActionState> = mutableStateOf(ActionState.Disabled)
    val actionFlow: State<ActionState> = actionState

    init {
        // The count already holds this value, so this call sets the increment and decrement states
        // for it. Under Compose's default structural equality, writing an equal TicketCountChanged
        // does not notify readers.
        updateCount(initialValue, ChangeKind.INITIAL)
    }

    private fun updateCount(value: Int, type: ChangeKind) {
        updateIncrementState(value)
        updateDecrementState(value)
        countState.value = TicketCountChanged(value, type)
    }

    private fun updateIncrementState(value: Int) {
        incrementState.value = if (value >= maxValue) IncrementState.Maxed else IncrementState.Available
    }

    private fun updateDecrementState(value: Int) {
        decrementState.value = when {
            // When zero is allowed, the floor is 0 instead of minValue. Example: with minValue 2
            // and step 1, a count of 2 stays Available, and the next decrement drops to 0, which
            // is Blocked.
            allowZeroSelection && value <= 0 -> DecrementState.Blocked
            !allowZeroSelection && value <= minValue -> DecrementState.Blocked
            else -> DecrementState.Available
        }
    }

    fun enableAction() {
        actionState.value = ActionState.Enabled
    }

    fun disableAction() {
        actionState.value = ActionState.Disabled
    }

    fun decrement() {
        val currentCount = countState.value.ticketCount
        val newCount = when (changeType) {
            ChangeMode.STEP -> stepDecrementTarget(currentCount)
            ChangeMode.BOUND -> boundDecrementTarget(currentCount)
        }
        updateCount(newCount, ChangeKind.DECREMENT)
    }

    private fun boundDecrementTarget(currentCount: Int): Int = when {
        // Any count at or below maxValue jumps straight to the floor, which is 0 when zero is
        // allowed and minValue otherwise.
        currentCount <= maxValue -> if (allowZeroSelection) 0 else minValue
        else -> maxValue
    }

    private fun stepDecrementTarget(currentCount: Int): Int = when {
        // Example: with minValue 2 and step 2, a count of 5 gives 3. From 3, the result 1 is below
        // 2, so the count becomes 0 or 2.
        currentCount - stepValue < minValue -> if (allowZeroSelection) 0 else minValue
        else -> currentCount - stepValue
    }

    fun increment() {
        val newCount = when (changeType) {
            ChangeMode.STEP -> stepIncrementTarget()
            ChangeMode.BOUND -> maxValue
        }
        updateCount(newCount, ChangeKind.INCREMENT)
    }

    private fun stepIncrementTarget(): Int {
        // cuando el ticket count es menor que el minValue, se le suma el minValue;
        // en otro caso se le suma el step value

        val currentCount = countState.value.ticketCount
        // Example: with minValue 2, maxValue 6 and step 1, a count of 0 gives 2, a count of 1
        // gives 3, and a count of 6 stays 6.
        val newCount = max(minValue, currentCount + if (currentCount < minValue) minValue else stepValue)
        // el nuevo count no debe exceder el maxValue
        return min(maxValue, newCount)
    }
}
