/*
 * Holds extensionRegistry and a set of h_2.f_2 values. Each value is parameterized by a proto
 * element type (class, constructor, function, property, enum entry, value parameter, type or type
 * parameter) and by what it yields for that element. The constructor takes them all positionally,
 * and most are exposed again unchanged as public read-only properties. The class is open, so
 * subclasses can extend it.
 */
package app.protobuf.serializer

import kotlin.reflect.jvm.internal.impl.protobuf.f_2
import kotlin.reflect.jvm.internal.impl.protobuf.h_2
import proto.Annotation
import proto.Class
import proto.Constructor
import proto.EnumEntry
import proto.Function
import proto.PackageMessage
import proto.Property
import proto.Type
import proto.TypeParameter
import proto.ValueParameter

/**
 * Callers must match this argument order exactly. Many parameters share the type h_2.f_2<Property,
 * List<Annotation>>, so swapping two of them would still compile.
 */
open class JvmSerializerProtocol(val extensionRegistry: f_2, packageFqName: h_2.f_2<PackageMessage, Int>, constructorAnnotation: h_2.f_2<Constructor, List<Annotation>>, classAnnotation: h_2.f_2<Class, List<Annotation>>, functionAnnotation: h_2.f_2<Function, List<Annotation>>, nullableFunctionAnnotation: h_2.f_2<Function, List<Annotation>>?, propertyAnnotation: h_2.f_2<Property, List<Annotation>>, propertyGetterAnnotation: h_2.f_2<Property, List<Annotation>>, propertySetterAnnotation: h_2.f_2<Property, List<Annotation>>, backingFieldAnnotation: h_2.f_2<Property, List<Annotation>>?, delegateAnnotation: h_2.f_2<Property, List<Annotation>>?, delegateFieldAnnotation: h_2.f_2<Property, List<Annotation>>?, enumEntryAnnotation: h_2.f_2<EnumEntry, List<Annotation>>, compileTimeValue: h_2.f_2<Property, Annotation.Argument.Value>, parameterAnnotation: h_2.f_2<ValueParameter, List<Annotation>>, typeAnnotation: h_2.f_2<Type, List<Annotation>>, typeParameterAnnotation: h_2.f_2<TypeParameter, List<Annotation>>) {
    val classAnnotation: h_2.f_2<Class, List<Annotation>> = classAnnotation
    /**
     * Unlike the annotation entries, compileTimeValue yields a single Annotation.Argument.Value
     * per Property rather than a list.
     */
    val compileTimeValue: h_2.f_2<Property, Annotation.Argument.Value> = compileTimeValue
    val constructorAnnotation: h_2.f_2<Constructor, List<Annotation>> = constructorAnnotation
    val enumEntryAnnotation: h_2.f_2<EnumEntry, List<Annotation>> = enumEntryAnnotation
    val functionAnnotation: h_2.f_2<Function, List<Annotation>> = functionAnnotation
    /**
     * nullableFunctionAnnotation, delegateAnnotation, delegateFieldAnnotation and
     * backingFieldAnnotation may be null, so readers must check them before use. The other entries
     * are non-null.
     */
    val nullableFunctionAnnotation: h_2.f_2<Function, List<Annotation>>? = nullableFunctionAnnotation
    val parameterAnnotation: h_2.f_2<ValueParameter, List<Annotation>> = parameterAnnotation
    val propertyAnnotation: h_2.f_2<Property, List<Annotation>> = propertyAnnotation
    val delegateAnnotation: h_2.f_2<Property, List<Annotation>>? = delegateAnnotation
    val delegateFieldAnnotation: h_2.f_2<Property, List<Annotation>>? = delegateFieldAnnotation
    val backingFieldAnnotation: h_2.f_2<Property, List<Annotation>>? = backingFieldAnnotation
    /**
     * Getter and setter annotations are keyed by the Property message, not by a separate accessor
     * message.
     */
    val propertyGetterAnnotation: h_2.f_2<Property, List<Annotation>> = propertyGetterAnnotation
    val propertySetterAnnotation: h_2.f_2<Property, List<Annotation>> = propertySetterAnnotation
    val typeAnnotation: h_2.f_2<Type, List<Annotation>> = typeAnnotation
    val typeParameterAnnotation: h_2.f_2<TypeParameter, List<Annotation>> = typeParameterAnnotation
}
