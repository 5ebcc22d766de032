// Stand-in for androidx.compose.ui:ui-tooling-preview: marks a composable that the IDE renders as a preview.
package androidx.compose.ui.tooling.preview

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.ANNOTATION_CLASS)
annotation class Preview
