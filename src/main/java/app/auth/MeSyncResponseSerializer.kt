/*
 * Converts MeSyncResponse to and from kotlinx.serialization encoders and decoders as a structure
 * with two required elements: a boolean "success" and a "data" object handled by
 * MeSyncDataSerializer. It uses the library's internal classes, which is why the file-level opt-in
 * and suppression are needed. Indexes 0 and 1 tie the descriptor, childSerializers, deserialize
 * and serialize together, so reordering one means updating all four. Decoding accepts the elements
 * in any order and fails if the input ends without both.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object MeSyncResponseSerializer : GeneratedSerializer<MeSyncResponse> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.MeSyncResponse") {
            element("success", childSerializers()[0].descriptor, isOptional = false)
            element("data", childSerializers()[1].descriptor, isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            BooleanSerializer,
            MeSyncDataSerializer,
        )

    override fun deserialize(decoder: Decoder): MeSyncResponse {
        val dec = decoder.beginStructure(descriptor)
        var success = false
        var data: MeSyncData? = null
        // This is the loop flag; it is set to 0 when decodeElementIndex returns -1, which means
        // the structure has no more elements.
        var i = 1
        // Bit mask of the elements that were read
        var seen = 0
        while (i != 0) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> i = 0
                0 -> { success = dec.decodeBooleanElement(descriptor, 0); seen = seen or 0x1 }
                // If the "data" key is repeated, the earlier value is passed back as the previous
                // value.
                1 -> { data = dec.decodeSerializableElement(descriptor, 1, MeSyncDataSerializer, data); seen = seen or 0x2 }
                else -> throw SerializationException("An unknown field for index " + index)
            }
        }
        dec.endStructure(descriptor)
        // Both elements are required
        if ((seen and 0x3) != 0x3) throwMissingFieldException(seen, 0x3, descriptor)
        // The mask check above ensures element 1 was read, so data is set here.
        return MeSyncResponse(success, data!!)
    }

    override fun serialize(encoder: Encoder, value: MeSyncResponse) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeBooleanElement(descriptor, 0, value.success)
        enc.encodeSerializableElement(descriptor, 1, MeSyncDataSerializer, value.data)
        enc.endStructure(descriptor)
    }
}
