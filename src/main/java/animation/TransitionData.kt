package animation

import app.graphics.layer.Effect

/**
 * Collection of transition parameters.
 */
data class TransitionData internal constructor(
    /**
     * Settings to perform cross-fading.
     */
    val fade: Fade? = null,

    /**
     * Settings to perform any sliding.
     */
    val slide: Slide? = null,

    /**
     * Settings for changing size between two contents.
     */
    val changeSize: ChangeSize? = null,

    /**
     * Settings for changing scale between two contents.
     */
    val scale: Scale? = null,

    val hold: Boolean = false,

    val effectsMap: Map<Any, Effect<out androidx.compose.ui.e_2.c_2>> = emptyMap()
)
