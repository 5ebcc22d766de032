// Stand-in for the card gateway's Android SDK (its models in package payment.model are only in part
// among the sources): the merchant's own details that travel with a payment.
package payment.model

import java.io.Serializable

class MerchantDetails : Serializable
