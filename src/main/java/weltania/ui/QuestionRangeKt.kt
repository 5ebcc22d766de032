/*
 * Turns a QuestionRange's min and max strings into a QuestionDateRange. It returns null when
 * either string fails to parse as yyyy-MM-dd.
 */
package weltania.ui

import app.context.isNull
import app.context.parseOrNull
import com.jalverex.fever.weltania.data.model.QuestionRange

fun QuestionRange.toDateRange(): QuestionDateRange? {
    val minDate = parseOrNull(min, "yyyy-MM-dd")
    val maxDate = parseOrNull(max, "yyyy-MM-dd")

    return try {
        // before() is strict, so equal min and max dates also yield null.
        if (!minDate.isNull() && !maxDate.isNull() && minDate!!.before(maxDate!!)) QuestionDateRange(
            minDate,
            maxDate
        )
        else null
    } catch (ex: Exception) {
        null
    }
}
