package paymentrepository

import app.network.result.Result
import checkout2.PaymentMethod2
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO
import payment2.JalvenexPaymentIntent
import payment2.JalvenexPaymentMethod
import payment2.MerchantInfo

/**
 * The Jalvenex gateway: the user's saved methods, the merchant credentials of a method type, the
 * payment token of a cart, the attaching of a card and the booking of a paid cart.
 */
interface PaymentRepository {
    suspend fun fetchPaymentMethods(currency: String, paymentMethodType: PaymentMethod2): Result<List<JalvenexPaymentMethod>>

    fun getCredentials(paymentMethodType: PaymentMethod2): kotlin.Result<MerchantInfo>

    suspend fun bookCart(
        cartId: String,
        paymentMethodType: PaymentMethod2,
        transactionId: String,
        externalTransactionId: String,
    ): Result<BookResponseDTO>

    suspend fun createPaymentIntent(
        paymentMethodType: PaymentMethod2,
        cartId: String,
        captchaToken: String?,
    ): Result<JalvenexPaymentIntent>

    suspend fun attachCard(
        cartId: String,
        paymentMethodId: String,
        captchaToken: String?,
    ): Result<JalvenexPaymentMethod.Card>
}
