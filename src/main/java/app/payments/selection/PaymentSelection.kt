/*
 * Models the payment options a user can pick as one closed set that also implements the
 * tokenization PaymentMethod contract. Every subclass hands an id plus an optional client secret
 * and payment intent id to the shared base. Card and GooglePay can carry both values, while
 * Klarna, Pix and StripePaymentElement always pass null for them. Each subclass answers `type`
 * with its private displayDescription.
 */
package app.payments.selection

import card.CardBrand
import com.google.android.gms.wallet.PaymentData as GooglePayPaymentData
import app.payment.tokenization.CardEvent
import app.payment.tokenization.CardPaymentMethod
import app.payment.tokenization.PaymentMethod
import app.payment.tokenization.Tag

/**
 * The private constructor means only the nested subclasses can extend this class, so a `when` over
 * a PaymentSelection can cover every case.
 */
sealed class PaymentSelection private constructor(
  override val id: String,
  open val clientSecret: String?,
  private val paymentIntentId: String?,
) : PaymentMethod {

  data class Card(
    override val id: String,
    override val clientSecret: String? = null,
    val paymentIntentId: String? = null,
    override val brand: CardBrand,
    override val last4: String,
    override var userDetails: PaymentMethod.UserDetails?,
    override val displayName: String? = null,
    private val displayDescription: String? = null,
    val isAttached: Boolean,
    // Set on a card added during checkout, whose booking is made once 3-D Secure passes (AddCardUseCase).
    val shouldCreateBookingAfterThreeDSecure: Boolean = false,
  ) : PaymentSelection(id, clientSecret, paymentIntentId), CardPaymentMethod, CardEvent, Tag {
    /**
     * Both values just forward card fields, so a card with last4 "4242" reports "4242" as
     * displayName2.
     */
    override val brandConfig: CardBrand get() = brand
    override val displayName2: String get() = last4

    override val type: String?
      get() = displayDescription
  }

  /**
   * Every Google Pay selection gets the same id "google_pay", so id alone cannot tell two of them
   * apart.
   */
  data class GooglePay(
    val paymentData: GooglePayPaymentData?,
    override val clientSecret: String? = null,
    val paymentIntentId: String? = null,
    val userDetails: PaymentMethod.UserDetails? = null,
    override val displayName: String? = null,
    private val displayDescription: String? = null,
  ) : PaymentSelection("google_pay", clientSecret, paymentIntentId), Tag {
    override val type: String?
      get() = displayDescription
  }

  data class Klarna(
    override val displayName: String? = null,
    private val displayDescription: String? = null,
    val typedEmail: String? = null,
  ) : PaymentSelection("Klarna", null, null) {
    override val type: String?
      get() = displayDescription
  }

  data class Pix(
    override val displayName: String? = null,
    private val displayDescription: String? = null,
  ) : PaymentSelection("Pix", null, null) {
    override val type: String?
      get() = displayDescription
  }

  /**
   * The id is whatever paymentMethodType is passed, so two elements of the same type share an id.
   */
  data class StripePaymentElement(
    override val displayName: String?,
    private val displayDescription: String?,
    private val paymentMethodType: String,
    val iconUrl: String?,
  ) : PaymentSelection(paymentMethodType, null, null) {
    override val type: String?
      get() = displayDescription
  }
}
