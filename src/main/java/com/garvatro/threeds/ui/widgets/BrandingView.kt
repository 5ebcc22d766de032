/*
 * Shows a header of two branding images, loading each from its Uri through Glide with a fade-in,
 * clearing absent ones and hiding the view when both are absent.
 */
package com.garvatro.threeds.ui.widgets

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.garvatro.threeds.R
import com.garvatro.threedsobfuscation.BrandingImage
import com.garvatro.threedsobfuscation.ChallengeDataPair
import com.garvatro.threedsobfuscation.ChallengeHeaderBinding
import w7.a_2

class BrandingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated and attached at construction, so both icons exist before setBranding runs.
     */
    private val binding = ChallengeHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Loads both branding images into [binding] and hides the view when neither is present.
     *
     * @param challengeDataPair branding images to show, or null
     */
    fun setBranding(challengeDataPair: ChallengeDataPair?) {
        // A null pair counts as having neither image, so it also hides the view.
        visibility = if (challengeDataPair?.first == null && challengeDataPair?.second == null) {
            GONE
        } else {
            VISIBLE
        }

        // Loads run even when the view is hidden, so icons from an earlier call are cleared.
        loadImage(binding.firstIcon, challengeDataPair?.first)
        loadImage(binding.secondIcon, challengeDataPair?.second)
    }

    private fun loadImage(imageView: ImageView, image: BrandingImage?) {
        // Falls back to clearing the icon when the image or its firstNonNull result is null.
        image?.firstNonNull()?.let { Uri.parse(it) }?.let { uri ->
            Glide.with(this)
                .load(uri)
                .f(a_2.b)
                .transition(GenericTransitionOptions.with(R.anim.cko_entry_animation_fade_in))
                .into(imageView)
        } ?: imageView.setImageResource(0)
    }

}
