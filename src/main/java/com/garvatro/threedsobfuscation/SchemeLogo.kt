package com.garvatro.threedsobfuscation

/**
 * Card scheme whose logo the processing screen shows; UNKNOWN shows none.
 */
enum class SchemeLogo {
    VISA,
    MASTERCARD,
    AMEX,
    JCB,
    DINERS,
    UNKNOWN,
}
