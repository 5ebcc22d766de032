package app.dorralio

/**
 * Only QR and BRACELET exist. braceletCode on DorraLio may be null for either.
 */
enum class WalletMedium {
    QR,
    BRACELET
}
