/*
 * Lets kotlinx.serialization write a kotlin.time.Duration as a plain long count of seconds and
 * read it back. A value read back keeps only whole seconds.
 */
package app.serialization.json

import androidx.annotation.RestrictTo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * A KSerializer for [Duration] that serializes it as the number of whole seconds.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object DurationInSecondsSerializer : KSerializer<Duration> {
    /**
     * Declared as a LONG primitive, so formats emit a bare number rather than an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("DurationInSeconds", PrimitiveKind.LONG)

    override fun deserialize(decoder: Decoder): Duration =
        decoder.decodeLong().toDuration(DurationUnit.SECONDS)

    override fun serialize(encoder: Encoder, value: Duration) {
        // inWholeSeconds rounds toward zero, so 1.9 seconds is written as 1 and read back as 1
        // second.
        encoder.encodeLong(value.inWholeSeconds)
    }
}
