/*
 * Maps the DTO medium onto WalletMedium one to one.
 */
package dorralio.mapping

import app.dorralio.WalletMedium
import com.jalverex.fever.dorralio.data.model.DorraLioMediumDTO

/**
 * The when has no else branch, so a new DTO value stops compilation until it is mapped here.
 */
fun DorraLioMediumDTO.toDorraLioMedium() =
    when (this) {
        DorraLioMediumDTO.QR -> WalletMedium.QR
        DorraLioMediumDTO.BRACELET -> WalletMedium.BRACELET
    }
