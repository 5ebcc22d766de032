// Joins the names the code uses to Compose text's androidx.compose.ui.text.TtsAnnotation and VerbatimTtsAnnotation (served library).
package app.textstyle

typealias TtsSemantics = androidx.compose.ui.text.TtsAnnotation

typealias VerbatimTts = androidx.compose.ui.text.VerbatimTtsAnnotation
