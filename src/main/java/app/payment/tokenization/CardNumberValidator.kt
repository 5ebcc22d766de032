package app.payment.tokenization

/**
 * The Luhn check digit test that every card number passes.
 */
object CardNumberValidator {

    fun isValid(number: String): Boolean {
        if (number.isEmpty() || number.any { !it.isDigit() }) return false
        var sum = 0
        number.reversed().forEachIndexed { index, char ->
            val digit = char - '0'
            sum += if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
        }
        return sum % 10 == 0
    }
}
