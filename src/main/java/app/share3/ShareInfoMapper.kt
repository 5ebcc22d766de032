/*
 * Maps a ShareInfoDTO to ShareInfo by copying message and url across.
 */
package app.share3

import com.jalverex.fever.data.model.shareinfo.ShareInfoDTO
import lf.ShareInfo

internal fun ShareInfoDTO.toShareInfo(): ShareInfo {
    return ShareInfo(
        message = message,
        url = url
    )
}
