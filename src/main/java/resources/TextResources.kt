package resources

import com.jalverex.fever.R

/** The badge texts of a plan header's date row. */
object TextResources {
    val today = R.string.screen__ticket_list__label_today
    val tomorrow = R.string.screen__ticket_list__label_tomorrow
}
