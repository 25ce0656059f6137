/*
 * Reads and writes ActivateTrialResponse as a two-element structure, with success at index 0 and
 * data at index 1. Decoding loops over the element indexes the decoder reports and records each
 * element read in a bit mask. It then hands the mask to the response's internal constructor, which
 * rejects input missing either element. Encoding always writes both elements in index order.
 */
package app.auth

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

// ── Activate Trial ────────────────────────────────────────────────────────────

@OptIn(InternalSerializationApi::class)
internal object ActivateTrialResponseSerializer : GeneratedSerializer<ActivateTrialResponse> {
    /**
     * The order of elements here fixes indexes 0 and 1, which deserialize and serialize rely on.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.ActivateTrialResponse") {
        element("success", childSerializers()[0].descriptor, isOptional = false); element("data", childSerializers()[1].descriptor, isOptional = false)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer(), ActivateTrialData.serializer())
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    override fun deserialize(decoder: Decoder): ActivateTrialResponse {
        val descriptor = descriptor; val c = decoder.beginStructure(descriptor)
        // success defaults to false and data to null until read; bit 0x1 marks success and 0x2
        // marks data.
        var success = false; var data: ActivateTrialData? = null; var mask = 0
        var loop = true
        while (loop) {
            // -1 ends the structure; any index above 1 throws.
            when (val i = c.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> { success = c.decodeBooleanElement(descriptor, 0); mask = mask or 0x1 }
                1 -> { data = c.decodeSerializableElement(descriptor, 1, ActivateTrialData.serializer(), data); mask = mask or 0x2 }
                else -> throw SerializationException("An unknown field for index " + i)
            }
        }
        // There is no mask check here, because with data absent the mask is at most 0x1 and the
        // constructor raises the missing-field error.
        c.endStructure(descriptor); return ActivateTrialResponse(mask, success, data)
    }
    override fun serialize(encoder: Encoder, value: ActivateTrialResponse) {
        val descriptor = descriptor; val c = encoder.beginStructure(descriptor)
        c.encodeBooleanElement(descriptor, 0, value.success)
        c.encodeSerializableElement(descriptor, 1, ActivateTrialData.serializer(), value.data)
        c.endStructure(descriptor)
    }
}
