/*
 * A FrameLayout that shows an animated typing indicator and redraws it from a
 * TypingIndicatorRendering. The constructor applies the theme style and inflates the layout. It
 * then calls render with an identity update so that the default rendering is applied once. Each
 * render call replaces the stored rendering, resets the background and tints it when a color is
 * set. It then restarts the dots animation.
 */
package typingindicator

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import animation.loadAnimatedDrawable
import rendering.R
import rendering.Renderable

class TypingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs, defStyleRes),
    Renderable<TypingIndicatorRendering> {

    private var rendering: TypingIndicatorRendering =
        TypingIndicatorRendering()

    private var typingAnimation: AnimatedVectorDrawableCompat? = null

    init {
        context.theme.applyStyle(
            R.style.ChatSDK_TypingIndicator,
            false
        )
        inflate(context, R.layout.compose_content_item_typing_indicator, this)

        render { it }
    }

    override fun render(renderingUpdate: (TypingIndicatorRendering) -> TypingIndicatorRendering) {
        rendering = renderingUpdate(rendering)

        setBackgroundResource(R.drawable.chat_typing_indicator_background)
        background?.let {
            // as? yields null for a background that isn't a GradientDrawable, so no tint is
            // applied.
            it as? GradientDrawable?
        }?.apply {
            rendering.state.backgroundColor?.let(::setColor)
        }
        updateAnimation()
    }

    // Stops the running dots animation and starts a fresh one.
    private fun updateAnimation() {
        val imageView: ImageView = findViewById(R.id.zuia_typing_indicator)
        // typingAnimation is null on the first render from init, so nothing is stopped then.
        typingAnimation?.stop()
        typingAnimation = imageView.loadAnimatedDrawable(
            R.drawable.chat_typing_indicator_dots
        )
    }
}
