/*
 * Checks the card and email input rules that need no network: expiry dates against the current
 * clock, scheme lists mapped from issuer information, and card number grouping and validation by
 * allowed length and Luhn checksum. It also checks the shape an email must have.
 */
package payment

import android.app.Application
import app.cardscheme.toCardSchemes
import app.cardscheme.toName
import app.payment.tokenization.CardBrandSpec
import app.payment.tokenization.CardNumber
import card.CardBrand
import checkout.payment.CardSchemeProvider
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import com.calnedor.sdk.api.model.response.POCardIssuerInformation
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.model.ExpiryDateValidator
import payment.validation.EmailValidator

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardRulesTest {

    @Test
    fun expiryDateCountsThisMonthAndRejectsLastMonth() {
        // Uses the real clock, so the months tested move with the day the test runs. Calendar
        // months are zero-based, hence the +1, and years are passed as two digits through % 100.
        val now = Calendar.getInstance()
        // This is a clone, so now stays unchanged. In January the subtraction rolls back to
        // December, so the year is also taken from lastMonth.
        val lastMonth = (now.clone() as Calendar).apply { add(Calendar.MONTH, -1) }
        assertTrue(ExpiryDateValidator.isValid(now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR) % 100))
        assertFalse(ExpiryDateValidator.isValid(lastMonth.get(Calendar.MONTH) + 1, lastMonth.get(Calendar.YEAR) % 100))
        // January of next year counts as valid whatever the current month is.
        assertTrue(ExpiryDateValidator.isValid(1, (now.get(Calendar.YEAR) + 1) % 100))
    }

    @Test
    fun issuerInformationGivesSchemeThenCoScheme() {
        // Scheme and co-scheme map in that order, giving Visa first and CartesBancaires second.
        assertEquals(
            listOf(CardBrand.Visa, CardBrand.CartesBancaires),
            POCardIssuerInformation("visa", "carte bancaire").toCardSchemes(),
        )
        // An issuer scheme with no co-scheme here maps to a single UnknownScheme.
        assertEquals(listOf(CardBrand.UnknownScheme), POCardIssuerInformation("maestro").toCardSchemes())
        assertEquals("china union pay", CardBrand.UnionPay.toName())
    }

    @Test
    fun cardNumberIsGroupedAndValidatedByLengthAndLuhn() {
        // Answers no schemes for any card number and gateway.
        val noSchemes = object : CardSchemeProvider {
            override suspend fun getCardSchemes(cardNumber: String, gateway: PaymentGateway) = emptyList<CardBrandSpec>()
        }
        val number = CardNumber.Unvalidated("4111-1111 1111 1111", noSchemes)
        // The dash and spaces in the input are dropped, and length 16 groups the digits 4-4-4-4.
        assertEquals("4111 1111 1111 1111", number.format(16))
        assertEquals("4111111111111111", number.validate(listOf(16))?.value)
        // The same valid digits are rejected when 15 is the only allowed length.
        assertNull(number.validate(listOf(15)))
        // Changing the last digit breaks the Luhn checksum, so validation returns null.
        assertNull(CardNumber.Unvalidated("4111111111111112", noSchemes).validate(listOf(16)))
        // Length 15 groups the digits 4-6-5.
        assertEquals("3782 822463 10005", CardNumber.Unvalidated("378282246310005", noSchemes).format(15))
    }

    @Test
    fun emailNeedsNameDomainAndTopLevelPart() {
        val validator = EmailValidator()
        assertTrue(validator.validate("ana@example.es"))
        // A domain without a dotted top-level part is rejected, and so is a space in the name
        // part.
        assertFalse(validator.validate("ana@example"))
        assertFalse(validator.validate("ana example@mail.com"))
    }
}
