package sessionstate

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.support.formatCurrencyWith
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.isUnavailable
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import itemstate.ItemState
import itemstate.LabelState
import itemstate.MemberSaleState
import itemstate.SelectionState
import itemstate.SpotsLeftState
import java.util.Locale

/**
 * A single-session row's state: it can be picked unless the item is sold out or its session
 * unavailable (isUnavailable answers that), shows the session's label and its price in its
 * currency for the locale. The session carries no spots count or member sale, so neither shows.
 */
class SessionItemState(item: Item<Session>, session: Session, locale: Locale) : ItemState {
    private val selection = mutableStateOf(
        if (item.isUnavailable()) SelectionState.Unavailable else SelectionState.Selected
    )
    private val label = mutableStateOf<LabelState>(LabelState.Label(session.label))
    private val price = mutableStateOf(session.price.formatCurrencyWith(session.currency, locale))
    private val spotsLeft = mutableStateOf<SpotsLeftState>(SpotsLeftState.None)
    private val memberSale = mutableStateOf<MemberSaleState>(MemberSaleState.None)

    override fun selection(): State<SelectionState> = selection
    override fun label(): State<LabelState> = label
    override fun price(): State<String> = price
    override fun spotsLeft(): State<SpotsLeftState> = spotsLeft
    override fun memberSale(): State<MemberSaleState> = memberSale
}
