/*
 * Bundles the payment repository with the use cases for cards, Google Pay, PayPal, ProcessOut
 * APMs, Naver Pay, Pix, Kakao Pay, Samsung Pay and PhonePe checkout. The class declares no
 * members, so its role here is only to carry these dependencies together.
 */
package checkout.payment

import app.checkout.phonepe.PhonePeCheckoutPaymentMethodsUseCase
import app.paypal.BraintreePayPalUseCase
import checkout.GooglePayStripeUseCase
import checkout.processout.ProcessOutApmUseCase
import payment.cards.GetCardsUseCase
import payment.cards.KakaoPayPaymentMethodUseCase
import payment.cards.NaverPayPaymentMethodUseCase
import payment.cards.PixPaymentMethodUseCase
import payment.cards.SamsungPayPaymentMethodsUseCase
import repository.PaymentRepository

/**
 * Every dependency is a private val, so the set is fixed when the object is constructed.
 */
class PaymentMethodsHolder(
    private val paymentRepository: PaymentRepository,
    private val getCardPaymentMethodsUseCase: GetCardsUseCase,
    private val getGooglePayStripe: GooglePayStripeUseCase,
    private val getPayPalBraintree: BraintreePayPalUseCase,
    private val getAPMProcessOut: ProcessOutApmUseCase,
    private val getNaverPayPaymentMethod: NaverPayPaymentMethodUseCase,
    private val getPixPaymentMethod: PixPaymentMethodUseCase,
    private val getKakaoPayPaymentMethod: KakaoPayPaymentMethodUseCase,
    private val getSamsungPayPaymentMethods: SamsungPayPaymentMethodsUseCase,
    private val getPhonePeCheckoutPaymentMethodsUseCase: PhonePeCheckoutPaymentMethodsUseCase,
)
