/*
 * Checks card form input rules. The security code's length follows the brand set on the card
 * number field, and the expiry input is padded, parsed and compared with the current date. Before
 * each test, Koin is started with a CardSchemeProvider that answers Unknown for any number and
 * gateway. It is stopped afterwards.
 */
package card.form

import android.app.Application
import app.payment.tokenization.CardBrandSpec
import checkout.payment.CardSchemeProvider
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardFormRulesTest {

    @Before
    fun startSchemes() {
        // The stubbed scheme provider is registered as a single, so any lookup through Koin gets
        // it.
        startKoin {
            modules(module {
                single<CardSchemeProvider> {
                    object : CardSchemeProvider {
                        override suspend fun getCardSchemes(cardNumber: String, gateway: PaymentGateway) =
                            listOf(CardBrandSpec.Unknown)
                    }
                }
            })
        }
    }

    @After
    fun stopSchemes() {
        stopKoin()
    }

    @Test
    fun securityCodeLengthFollowsTheSelectedBrand() {
        // The number field starts with no brand options, and the security code field reads its
        // brand from it.
        val number = CreditCardNumberInputState(emptyList())
        val cvc = CvcInputState(number)
        number.updateBrandOptions(listOf(CardBrandSpec.Amex))
        // Amex allows four digits, so "12345" keeps only "1234".
        cvc.updateValue("12345")
        assertEquals("1234", cvc.text)
        assertTrue(cvc.isValid)
        // After switching to Visa, three digits are valid and two are not.
        number.updateBrandOptions(listOf(CardBrandSpec.Visa))
        cvc.updateValue("987")
        assertTrue(cvc.isValid)
        cvc.updateValue("98")
        assertFalse(cvc.isValid)
    }

    @Test
    fun expiryDateIsPaddedParsedAndCheckedAgainstToday() {
        val expiry = ExpiryDateInputState()
        // A single typed month digit is zero-padded, so "5" shows as "05".
        expiry.setValueFrom("5", ChangeSource.INPUT_METHOD)
        assertEquals("05", expiry.getTextFieldValue().text)

        // The next calendar year's last two digits, for example 10 when the current year ends in
        // 09, giving "1210".
        val nextYear = (Calendar.getInstance().get(Calendar.YEAR) + 1) % 100
        expiry.setValueFrom("12%02d".format(nextYear), ChangeSource.INPUT_METHOD)
        assertTrue(expiry.isValid())
        // The parsed pair's first value is the month.
        assertEquals(12, expiry.getExpiryDate()?.first)

        // Month 13 is rejected, and the state also reports an error.
        expiry.setValueFrom("13%02d".format(nextYear), ChangeSource.INPUT_METHOD)
        assertFalse(expiry.isValid())
        assertTrue(expiry.isError())
    }
}
