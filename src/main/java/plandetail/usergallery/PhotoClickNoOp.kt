package plandetail.usergallery

import com.jalverex.fever.data.plan.domain.model.plan.UserPhotoGallery

// Photo click handler that does nothing
internal object PhotoClickNoOp : (UserPhotoGallery) -> Unit {
    /**
     * Ignores every photo, for callers that need a handler but no reaction.
     */
    override fun invoke(photo: UserPhotoGallery) {}
}
