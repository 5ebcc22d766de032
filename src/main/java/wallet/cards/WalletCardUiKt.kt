/*
 * Maps a DorraLioPreview to the wallet card UI model and collects the code images of a card list,
 * skipping cards without one.
 */
package wallet.cards

import app.dorralio.DorraLioPreview

fun List<DorraLioCardUI>.collectCodeImages() =
    this.mapNotNull { it.codeImage }

fun DorraLioPreview.toWalletCardUI(): DorraLioCardUI =
    DorraLioCardUI(
        id = this.id,
        name = this.name,
        primaryColor = this.primaryColor,
        textColor = this.textColor,
        backgroundImage = this.backgroundImage,
        codeImage = this.code?.imageUrl
    )
