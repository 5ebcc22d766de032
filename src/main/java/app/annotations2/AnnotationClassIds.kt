/*
 * Holds fixed annotation class ids and checks a compiled class for the container meta-annotation.
 * The check hands the class's annotation walk a visitor that shares a boolean ref with the caller;
 * the visitor sets the flag on a match and skips all arguments.
 */
package app.annotations2

import binaryclass.BinaryClass
import descriptors.SourceElement
import jvm.JvmAnnotationNames
import jvm.SpecialAnnotationIds
import kotlin.jvm.internal.Ref
import naming.ClassId

object AnnotationClassIds {

    /**
     * Each name becomes a top-level ClassId, collected into a set, so repeated names collapse.
     */
    val annotationClassIds = listOf(
        JvmAnnotationNames.METADATA_FQ_NAME,
        JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION,
        JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION,
        JvmAnnotationNames.TARGET_ANNOTATION,
        JvmAnnotationNames.RETENTION_ANNOTATION,
        JvmAnnotationNames.DOCUMENTED_ANNOTATION,
    ).mapTo(mutableSetOf(), ClassId::topLevel)

    val repeatableAnnotationId =
        ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    /**
     * Visits the annotations of the class and returns `true` if the container meta-annotation is among them.
     */
    fun isMarkedWithRepeatable(klass: BinaryClass): Boolean {
        // A Ref is needed because the visitor can only report back by writing into shared state.
        val found = Ref.BooleanRef()

        klass.visitClassAnnotations(AnnotationVisitor(found), null)

        return found.element
    }

    private class AnnotationVisitor(
        private val found: Ref.BooleanRef,
    ) : BinaryClass.ClassAnnotationVisitor {
        override fun visitAnnotation(classId: ClassId, source: SourceElement): BinaryClass.AnnotationArgumentVisitor? {
            // The flag is only ever set to true, so later annotations cannot clear an earlier
            // match.
            if (classId == SpecialAnnotationIds.containerMetaAnnotation) {
                found.element = true
            }

            // The annotation arguments are not needed
            return null
        }

        override fun visitEnd() {
            // Nothing to do here
        }
    }
}
