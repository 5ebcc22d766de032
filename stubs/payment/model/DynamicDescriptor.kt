// Stand-in for the card gateway's Android SDK (its models in package payment.model are only in part
// among the sources): how the payment shows on the cardholder's statement.
package payment.model

import java.io.Serializable

class DynamicDescriptor : Serializable
