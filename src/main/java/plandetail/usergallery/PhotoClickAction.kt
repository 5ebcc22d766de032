/*
 * Binds one photo to a click callback as a no-argument function that passes that photo on when
 * invoked.
 */
package plandetail.usergallery

import com.jalverex.fever.data.plan.domain.model.plan.UserPhotoGallery

internal class PhotoClickAction(
    private val onPhotoClick: (UserPhotoGallery) -> Unit,
    private val photo: UserPhotoGallery,
) : () -> Unit {
    override fun invoke() {
        onPhotoClick.invoke(photo)
    }
}
