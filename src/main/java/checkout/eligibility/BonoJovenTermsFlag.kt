package checkout.eligibility

import app.control.Toggle
import app.control.Variable

// Feature flag for the Bono Joven terms and conditions URL.
class BonoJovenTermsFlag : Toggle() {
    /**
     * The URL itself is read from the Url variable under this flag, not from the flag key.
     */
    override val title: String = "BONO_JOVEN_TERMS_URL"
    override val isActive: Boolean = true

    // String variable holding the terms URL
    class Url : Variable() {
        /**
         * Parameter key under which the URL string is stored in the flag payload.
         */
        override val title: String = "url"
        override fun isVisible() = Variable.ValueType.String
    }
}
