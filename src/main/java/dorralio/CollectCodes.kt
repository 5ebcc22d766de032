package dorralio

import app.dorralio.DorraLioPreview

/**
 * The code images of the wallets, in wallet order; wallets with no code image are skipped.
 */
fun List<DorraLioPreview>.collectCodes(): List<String> = mapNotNull { it.code?.imageUrl }
