package icons

import com.jalverex.fever.R

/** The ticket counter's icons, under the names its code reads them by. */
object Drawables {
    val decrease: Int = R.drawable.ic_ticket_count_decrease
    val increase: Int = R.drawable.ic_ticket_count_increase
}
