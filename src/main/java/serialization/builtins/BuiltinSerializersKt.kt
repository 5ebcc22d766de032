package serialization.builtins

import kotlin.time.Duration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.*

/**
 * Returns `kotlin.time.Duration` serializer.
 */
public val Duration.Companion.durationSerializer: KSerializer<Duration> get() = DurationSerializer

/**
 * Returns a [KSerializer] of [Unit] type, instance of [UnitSerializer].
 */
public val Unit.serializer: KSerializer<Unit> get() = UnitSerializer

/**
 * Returns a [KSerializer] of [Boolean] type, instance of [BooleanSerializer].
 */
public val Boolean.Companion.serializer: KSerializer<Boolean> get() = BooleanSerializer

/**
 * Returns a [KSerializer] of [Byte] type, instance of [ByteSerializer].
 */
public val Byte.Companion.serializer: KSerializer<Byte> get() = ByteSerializer

/**
 * Returns a [KSerializer] of [Char] type, instance of [CharSerializer].
 */
public val Char.Companion.serializer: KSerializer<Char> get() = CharSerializer

/**
 * Returns a [KSerializer] of [Double] type, instance of [DoubleSerializer].
 */
public val Double.Companion.serializer: KSerializer<Double> get() = DoubleSerializer

/**
 * Returns a [KSerializer] of [Float] type, instance of [FloatSerializer].
 */
public val Float.Companion.serializer: KSerializer<Float> get() = FloatSerializer

/**
 * Returns a [KSerializer] of [Int] type, instance of [IntSerializer].
 */
public val Int.Companion.serializer: KSerializer<Int> get() = IntSerializer

/**
 * Returns a [KSerializer] of [Long] type, instance of [LongSerializer].
 */
public val Long.Companion.serializer: KSerializer<Long> get() = LongSerializer

/**
 * Returns a [KSerializer] of [Short] type, instance of [ShortSerializer].
 */
public val Short.Companion.serializer: KSerializer<Short> get() = ShortSerializer

/**
 * Returns a [KSerializer] of [String] type, instance of [StringSerializer].
 */
public val String.Companion.serializer: KSerializer<String> get() = StringSerializer

/**
 * Returns a [KSerializer] of unsigned [UInt] type, instance of [UIntSerializer].
 */
@ExperimentalUnsignedTypes
public val UInt.Companion.serializer: KSerializer<UInt> get() = UIntSerializer

/**
 * Returns a [KSerializer] of unsigned [ULong] type, instance of [ULongSerializer].
 */
@ExperimentalUnsignedTypes
public val ULong.Companion.serializer: KSerializer<ULong> get() = ULongSerializer

/**
 * Returns a [KSerializer] of unsigned [UByte] type, instance of [UByteSerializer].
 */
@ExperimentalUnsignedTypes
public val UByte.Companion.serializer: KSerializer<UByte> get() = UByteSerializer

/**
 * Returns a [KSerializer] of unsigned [UShort] type, instance of [UShortSerializer].
 */
@ExperimentalUnsignedTypes
public val UShort.Companion.serializer: KSerializer<UShort> get() = UShortSerializer

/**
 * Returns a [KSerializer] of [List<T>] type, instance of [ArrayListSerializer].
 *
 * @param elementSerializer A serializer for list element.
 */
public fun <T> listSerializer(elementSerializer: KSerializer<T>): KSerializer<List<T>> =
    ArrayListSerializer(elementSerializer)

/**
 * Returns a [KSerializer] of [Map<K, V>] type, instance of [LinkedHashMapSerializer].
 *
 * @param keySerializer A serializer for the map key.
 * @param valueSerializer A serializer for the map value.
 */
public fun <K, V> mapSerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
): KSerializer<Map<K, V>> =
    LinkedHashMapSerializer(keySerializer, valueSerializer)

/**
 * Returns a [KSerializer] of [Nothing] type, instance of [NothingSerializer].
 */
public fun nothingSerializer(): KSerializer<Nothing> = NothingSerializer

/**
 * Returns a [KSerializer] of [ByteArray] type, instance of [ByteArraySerializer].
 */
public fun ByteArraySerializer(): KSerializer<ByteArray> = ByteArraySerializer

/**
 * Returns a [KSerializer] of [CharArray] type, instance of [CharArraySerializer].
 */
public fun CharArraySerializer(): KSerializer<CharArray> = CharArraySerializer

/**
 * Returns a [KSerializer] of [DoubleArray] type, instance of [DoubleArraySerializer].
 */
public fun DoubleArraySerializer(): KSerializer<DoubleArray> = DoubleArraySerializer

/**
 * Returns a [KSerializer] of [FloatArray] type, instance of [FloatArraySerializer].
 */
public fun FloatArraySerializer(): KSerializer<FloatArray> = FloatArraySerializer

/**
 * Returns a [KSerializer] of [IntArray] type, instance of [IntArraySerializer].
 */
public fun IntArraySerializer(): KSerializer<IntArray> = IntArraySerializer

/**
 * Returns a [KSerializer] of [LongArray] type, instance of [LongArraySerializer].
 */
public fun LongArraySerializer(): KSerializer<LongArray> = LongArraySerializer

/**
 * Returns a [KSerializer] of [ShortArray] type, instance of [ShortArraySerializer].
 */
public fun ShortArraySerializer(): KSerializer<ShortArray> = ShortArraySerializer

/**
 * Returns a [KSerializer] of [BooleanArray] type, instance of [BooleanArraySerializer].
 */
public fun BooleanArraySerializer(): KSerializer<BooleanArray> = BooleanArraySerializer

/**
 * Returns a [KSerializer] of unsigned [UByteArray] type, instance of [UByteArraySerializer].
 */
@ExperimentalUnsignedTypes
public fun UByteArraySerializer(): KSerializer<UByteArray> = UByteArraySerializer

/**
 * Returns a [KSerializer] of unsigned [UShortArray] type, instance of [UShortArraySerializer].
 */
@ExperimentalUnsignedTypes
public fun UShortArraySerializer(): KSerializer<UShortArray> = UShortArraySerializer

/**
 * Returns a [KSerializer] of unsigned [UIntArray] type, instance of [UIntArraySerializer].
 */
@ExperimentalUnsignedTypes
public fun UIntArraySerializer(): KSerializer<UIntArray> = UIntArraySerializer

/**
 * Returns a [KSerializer] of unsigned [ULongArray] type, instance of [ULongArraySerializer].
 */
@ExperimentalUnsignedTypes
public fun ULongArraySerializer(): KSerializer<ULongArray> = ULongArraySerializer

/**
 * Returns a nullable [KSerializer] of type [T?], instance of [NullableSerializer]
 * if [KSerializer.descriptor] of current serializer is not already nullable.
 */
public val <T> KSerializer<T>.nullable: KSerializer<T?>
    @Suppress("UNCHECKED_CAST")
    get() = if (descriptor.isNullable) (this as KSerializer<T?>) else NullableSerializer(
        this
    )
