package payment.model

import java.util.Calendar

/**
 * Compares against the device clock in its default time zone, so the result depends on when and
 * where it runs.
 */
object ExpiryDateValidator {

    /**
     * Validates card expiry date against the current month and two-digit year
     *
     * @return true if the card is not expired
     */
    fun isValid(month: Int, year: Int): Boolean {
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        val currentMonth = calendar.get(Calendar.MONTH) + 1 // 1-12, as cards print it

        // Only the last two digits are kept, so callers must pass a two-digit year; 2031 would
        // always be greater than the current value.
        val currentTwoDigitYear = currentYear % 100
        return year > currentTwoDigitYear || (year == currentTwoDigitYear && month >= currentMonth)
    }
}
