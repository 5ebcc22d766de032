/*
 * Realm-stored highlighted wallet entry with a title, an optional subtitle and a preview. The
 * preview lives in a private field behind a checked property, which lets the class satisfy
 * HighlightedWalletPreviewItem.
 */
package wallet.highlight2

import com.jalverex.db.model.dorralio.highlightedvirtualwallet.exception.InvalidPreviewForHighlightedDorraLioException
import io.realm.RealmObject
import app.dorralio.DorraLioPreview as VirtualWalletPreview
import app.dorralio.DorraLioPreview as VirtualWalletPreviewInfo

open class HighlightedWalletPreview : RealmObject(), HighlightedWalletPreviewItem {

    override var title: String = ""
    override var subtitle: String? = null
    /**
     * Starts as null, so reading preview before any set returns null even though the setter
     * refuses null.
     */
    private var previewInfo : VirtualWalletPreviewInfo? = null

    // Only previews of the stored type are accepted; anything else, null included, is rejected
    override var preview : VirtualWalletPreview?
        get() = previewInfo
        set(value) {
           // Both import aliases name DorraLioPreview, so every non-null value passes this check
           // and only null reaches the throw.
           if (value is VirtualWalletPreviewInfo){
               previewInfo = value
            } else {
                throw InvalidPreviewForHighlightedDorraLioException()
            }
        }
}
