/*
 * Maps a nullable web view DTO to the model: null gives a default model, and a missing
 * androidMaxVersion becomes an empty string.
 */
package plan.mapper2

import com.jalverex.fever.data.plan.data.model.plan.MobileWebViewDTO
import com.jalverex.fever.data.plan.domain.model.plan.MobileWebView

/**
 * Convert the DTO to the model
 */
internal fun MobileWebViewDTO?.toMobileWebView() : MobileWebView {
    return if(this == null) MobileWebView() else MobileWebView(
        this.url,
        this.androidMaxVersion ?: ""
    )
}
