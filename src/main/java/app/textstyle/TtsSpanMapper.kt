/*
 * Converts Compose TTS annotations into platform TtsSpan objects. toTtsSpan dispatches on the
 * annotation type to a builder that turns the annotation's verbatim text into a verbatim span.
 */
package app.textstyle

import android.text.style.TtsSpan
import androidx.annotation.RequiresApi
import androidx.compose.ui.text.TtsAnnotation
import androidx.compose.ui.text.VerbatimTtsAnnotation

@RequiresApi(21)
fun toTtsSpan(semantics: TtsAnnotation): TtsSpan {
    return when (semantics) {
        is VerbatimTtsAnnotation -> toVerbatimTtsSpan(semantics)
    }
}

@RequiresApi(21)
fun toVerbatimTtsSpan(verbatim: VerbatimTtsAnnotation): TtsSpan {
    return TtsSpan.VerbatimBuilder(verbatim.verbatim).build()
}
