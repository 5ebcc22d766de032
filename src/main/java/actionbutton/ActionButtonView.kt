/*
 * Material button that displays an ActionButtonRendering and passes clicks with a valid link to
 * its callback. render applies a caller-supplied transform to the held rendering, then pushes
 * text, colors and click handling onto the view.
 */
package actionbutton

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.URLUtil
import app.image.content.debouncedClickListener
import com.google.android.material.button.MaterialButton
import rendering.Renderable
import rendering.StyleAttrs

class ActionButtonView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = StyleAttrs.defaultStyleAttr,
) : MaterialButton(context, attrs, defStyleAttrs), Renderable<ActionButtonRendering> {

    /**
     * Starts from a default rendering so the first render call has something to transform.
     */
    private var rendering: ActionButtonRendering = ActionButtonRendering()

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // An identity update applies the default state, setting text and the click listener at
        // construction.
        render { it }
    }

    override fun render(renderingUpdate: (ActionButtonRendering) -> ActionButtonRendering) {
        rendering = renderingUpdate(rendering)
        text = rendering.state.text
        // A null color skips the setter, so a color set by an earlier render stays.
        rendering.state.backgroundColor?.let {
            setBackgroundColor(it)
        }
        rendering.state.textColor?.let {
            setTextColor(it)
        }
        if (rendering.state.isSupported) {
            setOnClickListener(
                debouncedClickListener {
                    // Reads the rendering field when clicked, so the state and callback from the
                    // latest render are used.
                    rendering.state.run {
                        // Drops the click unless uri is non-empty, urlSource is present and
                        // URLUtil accepts uri; for example, an empty uri or a null urlSource
                        // returns without a callback.
                        if (uri.isNullOrEmpty() || urlSource == null || !URLUtil.isValidUrl(uri))
                            return@run
                        rendering.onActionButtonClicked(uri, urlSource)
                    }
                }
            )
        } else {
            isClickable = false
        }
    }
}
