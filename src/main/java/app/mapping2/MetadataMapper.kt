/*
 * Translates enum values read from serialized metadata into descriptor-level enums for class kind,
 * modality and the variance of type arguments and type parameters. Each function is a stateless
 * exhaustive when over the metadata enum, and a null class kind or modality falls back to a
 * default.
 */
package app.mapping2

import descriptors.ClassKind
import descriptors.Modality
import types.Variance
import metadata.ProtoClass
import metadata.ProtoModality
import metadata.ProtoType
import metadata.ProtoTypeParameter

object MetadataMapper {
    /**
     * A null kind is treated as an ordinary class, and both plain and companion objects collapse
     * to OBJECT, so the companion distinction is not kept in the result.
     */
    fun mapClassKind(kind: ProtoClass.Kind?) = when (kind) {
        null -> ClassKind.CLASS
        ProtoClass.Kind.CLASS -> ClassKind.CLASS
        ProtoClass.Kind.INTERFACE -> ClassKind.INTERFACE
        ProtoClass.Kind.ENUM_CLASS -> ClassKind.ENUM_CLASS
        ProtoClass.Kind.ENUM_ENTRY -> ClassKind.ENUM_ENTRY
        ProtoClass.Kind.ANNOTATION_CLASS -> ClassKind.ANNOTATION_CLASS
        ProtoClass.Kind.OBJECT, ProtoClass.Kind.COMPANION_OBJECT -> ClassKind.OBJECT
    }

    fun mapModality(modality: ProtoModality?) = when (modality) {
        // A missing modality defaults to FINAL, the same result as an explicit FINAL.
        null -> Modality.FINAL
        ProtoModality.OPEN -> Modality.OPEN
        ProtoModality.ABSTRACT -> Modality.ABSTRACT
        ProtoModality.SEALED -> Modality.SEALED
        ProtoModality.FINAL -> Modality.FINAL
    }

    fun mapProjectionVariance(projection: ProtoType.Argument.Projection) = when (projection) {
        ProtoType.Argument.Projection.IN -> Variance.IN_VARIANCE
        ProtoType.Argument.Projection.OUT -> Variance.OUT_VARIANCE
        ProtoType.Argument.Projection.INV -> Variance.INVARIANT
        // A star projection has no variance, so callers must handle STAR before calling; passing
        // it throws instead of returning a value.
        ProtoType.Argument.Projection.STAR -> throw IllegalArgumentException("Only IN, OUT and INV are supported. Actual argument: $projection")
    }

    fun mapVariance(variance: ProtoTypeParameter.Variance) = when (variance) {
        ProtoTypeParameter.Variance.IN -> Variance.IN_VARIANCE
        ProtoTypeParameter.Variance.OUT -> Variance.OUT_VARIANCE
        ProtoTypeParameter.Variance.INV -> Variance.INVARIANT
    }
}
