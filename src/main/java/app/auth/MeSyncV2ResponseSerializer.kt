/*
 * Converts MeSyncV2Response to and from a three-key structure in which success and data are
 * required and replayed is optional with default false. The descriptor, childSerializers and both
 * directions use index 0 for success, 1 for replayed and 2 for data. data is handled as a nested
 * structure by the MeSyncV2Data serializer. Decoding tracks the keys it sees in a bitmask and
 * checks the required ones after the structure ends.
 */
package app.auth

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object MeSyncV2ResponseSerializer : GeneratedSerializer<MeSyncV2Response> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.MeSyncV2Response") {
            element("success", childSerializers()[0].descriptor, isOptional = false)
            element("replayed", childSerializers()[1].descriptor, isOptional = true)
            element("data", childSerializers()[2].descriptor, isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Boolean.serializer(), Boolean.serializer(), MeSyncV2Data.serializer())

    override fun serialize(encoder: Encoder, value: MeSyncV2Response) {
        val output = encoder.beginStructure(descriptor)
        output.encodeBooleanElement(descriptor, 0, value.success)
        // replayed is written only when true or when the format encodes defaults; an absent key
        // decodes back to false.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.replayed) {
            output.encodeBooleanElement(descriptor, 1, value.replayed)
        }
        output.encodeSerializableElement(descriptor, 2, MeSyncV2Data.serializer(), value.data)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): MeSyncV2Response {
        val input = decoder.beginStructure(descriptor)
        var seen = 0
        var success = false
        var replayed = false
        // data starts as null because it has no default; the mask check below ensures it was
        // assigned before the result is built.
        var data: MeSyncV2Data? = null
        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> { success = input.decodeBooleanElement(descriptor, 0); seen = seen or 0x1 }
                1 -> { replayed = input.decodeBooleanElement(descriptor, 1); seen = seen or 0x2 }
                2 -> { data = input.decodeSerializableElement(descriptor, 2, MeSyncV2Data.serializer(), data); seen = seen or 0x4 }
                else -> throw SerializationException("An unknown field for index " + index)
            }
        }
        // The mask 0x5 covers bits 0x1 and 0x4 and leaves out 0x2 for replayed; input with only
        // success gives 0x1, and 0x1 and 0x5 is 0x1, so the check throws.
        input.endStructure(descriptor)
        // success and data have no defaults and must be present
        if ((seen and 0x5) != 0x5) throwMissingFieldException(seen, 0x5, descriptor)

        return MeSyncV2Response(
            success = success,
            replayed = replayed,
            data = data!!
        )
    }
}
