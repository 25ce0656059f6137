/*
 * Reads and writes RefreshSuccessResponse as a structure of two required elements: a success flag
 * and a RefreshData object handled by RefreshData.serializer(). Decoding marks each element it
 * reads with a bit, closes the structure, and throws a missing-field exception unless both bits
 * 0x1 and 0x2 are set. Encoding always writes both elements in descriptor order.
 */
package app.auth

import kotlinx.serialization.KSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Encoder

@OptIn(InternalSerializationApi::class)
internal object RefreshSuccessResponseSerializer : GeneratedSerializer<RefreshSuccessResponse> {
    /**
     * Both elements are non-optional, and their order gives the indices 0 and 1 that the decode
     * branches, the encode calls and childSerializers all use.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.RefreshSuccessResponse") {
            element("success", childSerializers()[0].descriptor, isOptional = false)
            element("data", childSerializers()[1].descriptor, isOptional = false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): RefreshSuccessResponse {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var success = false
        var data: RefreshData? = null
        // Tells which required fields arrived.
        var flags = 0 // one bit per element that was read
        var notDone = true
        while (notDone) {
            // -1 ends the loop; any other index outside 0..1 throws SerializationException.
            when (val index = input.decodeElementIndex(descriptor)) {
                0 -> {
                    success = input.decodeBooleanElement(descriptor, 0)
                    flags = flags or 0x1
                }

                1 -> {
                    data = input.decodeSerializableElement(descriptor, 1, RefreshData.serializer(), data) as RefreshData
                    flags = flags or 0x2
                }

                -1 -> {
                    notDone = false
                }

                else -> throw SerializationException("An unknown field for index " + index)
            }
        }
        input.endStructure(descriptor)
        // The presence bits tell a missing field from a default.
        if (flags and 0x3 != 0x3) throwMissingFieldException(flags, 0x3, descriptor)
        // Example: {"success":true} leaves flags at 0x1, and 0x1 and 0x3 is 0x1, so the check
        // above throws before data!! could run; once the check passes, data is known to be
        // non-null.
        return RefreshSuccessResponse(success, data!!)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(Boolean.serializer(), RefreshData.serializer())

    /**
     * Nothing is skipped, because neither element has a default; success and data are written
     * whatever the format's default setting.
     */
    override fun serialize(encoder: Encoder, value: RefreshSuccessResponse) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeBooleanElement(descriptor, 0, value.success)
        output.encodeSerializableElement(descriptor, 1, RefreshData.serializer(), value.data)
        output.endStructure(descriptor)
    }
}
