package ticketcount

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/** What [TicketCountView] shows between its buttons: the count, a fixed text or a plural of the count. */
sealed class TicketCountTextSpec {
    data object Number : TicketCountTextSpec()
    data class Simple(@StringRes val stringRes: Int) : TicketCountTextSpec()
    data class Plural(@PluralsRes val stringRes: Int) : TicketCountTextSpec()
}
