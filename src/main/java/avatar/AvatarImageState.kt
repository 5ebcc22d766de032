/*
 * Describes how one avatar image is drawn. The builder starts from the defaults and replaces its
 * immutable state through copy on every setter.
 */
package avatar

import android.net.Uri
import androidx.annotation.ColorInt
import rendering.AvatarDefaults

data class AvatarImageState(
    val uri: Uri? = null,
    val shouldAnimate: Boolean = true,
    val avatarSize: Int = AvatarDefaults.AVATAR_DEFAULT_SIZE,
    val backgroundColor: Int? = null,
    val mask: AvatarMask = AvatarMask.NONE,
) {
    class AvatarImageStateBuilder {
        private var state = AvatarImageState()

        fun setUri(uri: String?): AvatarImageStateBuilder = apply {
            // A null string leaves uri null; any other string is parsed with Uri.parse.
            state = state.copy(uri = uri?.let(Uri::parse))
        }

        fun setShouldAnimate(shouldAnimate: Boolean): AvatarImageStateBuilder = apply {
            state = state.copy(shouldAnimate = shouldAnimate)
        }

        fun setAvatarSize(avatarSize: Int?): AvatarImageStateBuilder = apply {
            // Passing null restores the default size rather than keeping the previously set one.
            state = state.copy(avatarSize = avatarSize ?: AvatarDefaults.AVATAR_DEFAULT_SIZE)
        }

        /**
         * The parameter is non-null, so this setter can set a colour but never clear it back to
         * null.
         */
        fun setBackgroundColor(@ColorInt color: Int): AvatarImageStateBuilder = apply {
            state = state.copy(backgroundColor = color)
        }

        fun setMask(mask: AvatarMask): AvatarImageStateBuilder = apply {
            state = state.copy(mask = mask)
        }

        /**
         * The returned state is immutable, so later setter calls produce new copies and leave it
         * unchanged.
         */
        fun build(): AvatarImageState {
            return state
        }
    }
}
