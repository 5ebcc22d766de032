package share

import app.share3.toShareInfo
import com.jalverex.fever.data.model.shareinfo.ShareInfoDTO

/** The DTO mapping of app.share3, under the object name the remote source calls. */
object ShareInfoMapper {
    fun toShareInfo(dto: ShareInfoDTO): ShareInfo = dto.toShareInfo()
}
