package app.textstyle

import android.text.style.TtsSpan
import androidx.annotation.RequiresApi

@RequiresApi(21)
fun toTtsSpan(semantics: TtsSemantics): TtsSpan {
    return when (semantics) {
        is VerbatimTts -> toVerbatimTtsSpan(semantics)
    }
}

@RequiresApi(21)
fun toVerbatimTtsSpan(verbatim: VerbatimTts): TtsSpan {
    // A verbatim span asks speech engines to read the text as written.
    return TtsSpan.VerbatimBuilder(verbatim.verbatim).build()
}
