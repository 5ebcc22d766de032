package itemstate

import androidx.compose.runtime.State

/**
 * What a session row shows, each part as state the row observes: whether it can be picked, its
 * label, its formatted price, the spots left and an upcoming member sale.
 */
interface ItemState {
    fun selection(): State<SelectionState>
    fun label(): State<LabelState>
    fun price(): State<String>
    fun spotsLeft(): State<SpotsLeftState>
    fun memberSale(): State<MemberSaleState>
}
