package bookingmapper

import booking2.AddOnUI
import booking2.ItemToPurchase
import com.jalverex.fever.bridarex.data.model.remote.SeatDTO
import com.jalverex.fever.data.model.shop.AddOnBodyDTO
import com.jalverex.fever.data.model.shop.CartSession
import com.jalverex.fever.data.plan.domain.model.selector.session.Session

/** A session of the cart body: its tickets, and the seats picked for them when there are any. */
fun ItemToPurchase<Session>.toCartSession() = CartSession(
    sessionId = item.id,
    ticketNumber = ticketNumber,
    seats = seats.map { SeatDTO(label = it.label, reference = it.reference) }.takeIf { it.isNotEmpty() },
)

/** An add-on of the cart body, with the cart item it hangs from. */
fun ItemToPurchase<AddOnUI>.toAddOnBodyDTO() = AddOnBodyDTO(
    id = item.id,
    cartItemId = item.getCartItemId(),
    quantity = ticketNumber,
)
