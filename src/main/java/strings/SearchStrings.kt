package strings

import app.search.R

/** The search screen's texts. */
object SearchStrings {
    val alertTitle: Int = R.string.search_alert_title
    val alertMessage: Int = R.string.search_alert_message
}
