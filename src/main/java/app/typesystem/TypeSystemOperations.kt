/*
 * Declares the queries and constructions the type checker runs over opaque markers: reading
 * constructors, arguments, projections, bounds and nullability, narrowing one marker kind to
 * another, and building new types. The marker interfaces declare no members, so every fact about a
 * type comes from an implementation of these methods. Narrowing calls such as asSimpleType return
 * nullable results, and callers must resolve them before using operations that accept only the
 * narrower marker.
 */
package app.typesystem

import types.TypeCheckerContext

/**
 * Extends TypeEqualityChecker, so one implementation also provides equalTypes.
 */
interface TypeSystemOperations : TypeEqualityChecker {
    fun isTypeParameterTypeConstructor(constructor: TypeConstructorMarker): Boolean

    /**
     * Reads all arguments at once; getArgumentsCount with getArgument or getArgumentOrNull reads
     * them one index at a time.
     */
    fun getArguments(type: TypeMarker): List<TypeArgument>

    fun areEqualTypeConstructors(
        abstractTypeConstructorMarker1: TypeConstructorMarker,
        abstractTypeConstructorMarker2: TypeConstructorMarker,
    ) : Boolean

    /**
     * getType goes the other way, from an argument back to its type.
     */
    fun asTypeArgument(type: TypeMarker): TypeArgument

    fun getParameterNumber(abstractTypeConstructorMarker: TypeConstructorMarker): Int

    fun makeDefinitelyNotNull(simpleTypeMarker: SimpleTypeMarker): SimpleTypeMarker

    fun getTypeProjectionOrNull(constructor: TypeConstructorMarker): TypeProjection?

    fun isMarkedNullable(type: TypeMarker): Boolean

    /**
     * The result is nullable, so callers must handle getting no captured type back; getCaptureMode
     * later reports the mode on a rigid type.
     */
    fun captureFromArguments(type: SimpleTypeMarker, mode: CaptureMode): SimpleTypeMarker?

    fun getOriginalTypeOrNull(type: RigidTypeMarker): TypeMarker?

    fun getLowerBoundIfFlexible(type: TypeMarker): SimpleTypeMarker

    /**
     * The list comes from asArgumentList; indices passed to getListElement are read against this
     * size.
     */
    fun getListSize(abstractTypeArgumentListMarker: TypeArgumentListMarker): Int

    fun isNullableType(type: TypeMarker): Boolean

    fun getArgument(type: TypeMarker, index: Int): TypeArgument

    fun isDenotable(abstractTypeConstructorMarker: TypeConstructorMarker) : Boolean

    fun getListElement(list: TypeArgumentListMarker, index: Int): TypeArgument

    fun asCapturedType(type: SimpleTypeMarker): CapturedTypeMarker?

    fun isErrorType(type: TypeMarker): Boolean

    fun asClassLike(classifier: ClassifierMarker): ClassLikeMarker?

    fun isClassTypeConstructor(constructor: TypeConstructorMarker): Boolean

    fun isFlexibleType(type: TypeMarker): Boolean

    /**
     * Starts from a simple type, while getSupertypes starts from a constructor.
     */
    fun getAllSupertypes(abstractSimpleTypeConstructorMarker: SimpleTypeMarker):
            Collection<TypeMarker>

    fun withNullability(type: TypeMarker, nullable: Boolean): TypeMarker

    /**
     * A constructor's projections are read whole through getProjections, by index here, or through
     * the nullable getTypeProjectionOrNull.
     */
    fun getProjection(constructor: TypeConstructorMarker, index: Int): TypeProjection

    /**
     * Callers must handle a null list separately from an empty one.
     */
    fun findCorrespondingSupertypes(
        type: SimpleTypeMarker,
        constructor: TypeConstructorMarker,
    ): List<SimpleTypeMarker>?

    fun isLocalType(simpleTypeMarker: SimpleTypeMarker): Boolean

    fun hasRecursiveBounds(projection: TypeProjection, constructor: TypeConstructorMarker?): Boolean

    fun asSimpleType(type: TypeMarker): SimpleTypeMarker?

    fun getUpperBounds(projection: TypeProjection): List<TypeMarker>

    /**
     * Like withNullability, but the result stays a SimpleTypeMarker.
     */
    fun withSimpleNullability(type: SimpleTypeMarker, nullable: Boolean): SimpleTypeMarker

    fun asArgumentList(type: SimpleTypeMarker): TypeArgumentListMarker

    /**
     * Bounds come from a classifier, which asClassifier can supply for a type.
     */
    fun getLowerBound(classifier: ClassifierMarker): SimpleTypeMarker

    fun isDefinitelyNotNullType(simpleTypeMarker: SimpleTypeMarker): Boolean

    fun getUpperBound(classifier: ClassifierMarker): SimpleTypeMarker

    fun getArgumentsCount(type: TypeMarker): Int

    fun isRawType(simpleTypeMarker: SimpleTypeMarker): Boolean

    fun getType(argument: TypeArgument): TypeMarker

    fun getTypeConstructor(type: SimpleTypeMarker): TypeConstructorMarker

    fun asTypeParameter(classifier: ClassifierMarker): TypeParameterMarker?

    fun asRigidType(type: SimpleTypeMarker): RigidTypeMarker?

    fun getProjections(constructor: TypeConstructorMarker): List<TypeProjection>

    fun isDynamicType(type: TypeMarker): Boolean

    fun isDenotableType(type: TypeMarker) : Boolean

    fun asClassifier(type: TypeMarker): ClassifierMarker?

    fun isRigidTypeNotNull(type: RigidTypeMarker): Boolean

    fun isPrimitiveType(type: SimpleTypeMarker): Boolean

    fun createIntersectionType(typeMarkers: List<TypeMarker>): TypeMarker

    fun isNothing(type: TypeMarker): Boolean

    /**
     * The only operation here that takes a SpecialTypeConstructor, whose value comes from
     * getSpecialConstructor.
     */
    fun getSpecialTypeArgument(constructor: SpecialTypeConstructor): TypeArgument

    fun isStubType(type: SimpleTypeMarker): Boolean

    /**
     * Accepts any TypeMarker, unlike getTypeConstructor, which needs a simple type.
     */
    fun getTypeConstructorOf(type: TypeMarker): TypeConstructorMarker

    fun isCapturedRigidType(type: RigidTypeMarker): Boolean

    fun getSupertypePolicy(type: SimpleTypeMarker): TypeCheckerContext.SupertypePolicy

    /**
     * Its counterpart is getLowerBoundIfFlexible.
     */
    fun getUpperBoundIfFlexible(type: TypeMarker): SimpleTypeMarker

    fun isCapturedType(type: TypeMarker): Boolean

    fun isIntersectionType(type: TypeMarker): Boolean

    fun isIntersectionConstructor(constructor: TypeConstructorMarker): Boolean

    fun isUninferredParameter(type: TypeMarker): Boolean

    fun isSingleClassifierType(type: SimpleTypeMarker): Boolean

    fun isStarProjection(argument: TypeArgument): Boolean

    fun getVariance(projection: TypeProjection): VarianceKind

    fun normalizeType(type: TypeMarker): TypeMarker

    fun getCaptureMode(type: RigidTypeMarker): CaptureMode

    fun getSupertypes(constructor: TypeConstructorMarker): Collection<TypeMarker>

    fun getCapturedLowerType(type: CapturedTypeMarker): SimpleTypeMarker

    fun isAnyConstructor(constructor: TypeConstructorMarker): Boolean

    fun getSpecialConstructor(type: RigidTypeMarker): SpecialTypeConstructor

    fun getTypeParameterProjection(constructor: TypeParameterConstructorMarker): TypeProjection?

    fun getArgumentOrNull(type: SimpleTypeMarker, index: Int): TypeArgument?

    fun isNothingConstructor(constructor: TypeConstructorMarker): Boolean

    fun isIntegerLiteralConstructor(constructor: TypeConstructorMarker): Boolean

    fun isSimpleTypeNullable(type: SimpleTypeMarker): Boolean

    /**
     * Uses the same VarianceKind as getVariance; toVarianceKind converts Variance values into it.
     */
    fun getArgumentVariance(argument: TypeArgument): VarianceKind
}
