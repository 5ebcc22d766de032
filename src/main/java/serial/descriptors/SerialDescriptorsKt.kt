/*
 * Factory functions that check names and kinds before building serial descriptors for primitives,
 * builder-described structures and maps.
 */
package serial.descriptors

import internals.Logger
import internals.MapDescriptor

public fun createPrimitiveDescriptor(serialName: String, kind: PrimitiveKind): SerialDescriptor {
    // Blank means empty or whitespace-only.
    require(!serialName.isBlank()) { "Blank serial names are prohibited" }
    return Logger.primitiveDescriptor(serialName, kind)
}

public fun createBuilderDescriptor(
    serialName: String,
    kind: SerialKind,
    typeParameters: Array<out SerialDescriptor>,
    builder: SerialBuilder.() -> Unit = {}
): SerialDescriptor {
    require(!serialName.isBlank()) { "Blank serial names are prohibited" }
    // CLASS is rejected here and must go through a separate builder function.
    require(kind != StructureKind.CLASS) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
    // The builder lambda runs once on a fresh SerialBuilder, and its element count fixes
    // elementsCount.
    val sdBuilder = SerialBuilder(serialName).apply(builder)
    return SerialDescriptorImpl(
        serialName = serialName,
        kind = kind,
        elementsCount = sdBuilder.elements.size,
        typeParameters = typeParameters.toList(),
        builder = sdBuilder
    )
}

/**
 * Wraps the two descriptors without any name or kind checks.
 */
public fun createMapDescriptor(
    keyDescriptor: SerialDescriptor,
    valueDescriptor: SerialDescriptor
): SerialDescriptor = MapDescriptor(keyDescriptor, valueDescriptor)
