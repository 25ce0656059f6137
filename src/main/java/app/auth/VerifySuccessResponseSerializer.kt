/*
 * Converts VerifySuccessResponse to and from an object with required success (Boolean) and data
 * elements, with the data part handled by VerifyDataSerializer. Decoding reads elements in
 * whatever order the decoder reports them, marking bit 0x1 for success and 0x2 for data. After the
 * structure ends it throws a missing-field error unless both bits are set. Encoding writes
 * success, then data.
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
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object VerifySuccessResponseSerializer : GeneratedSerializer<VerifySuccessResponse> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.VerifySuccessResponse") {
        element("success", childSerializers()[0].descriptor, isOptional = false); element("data", childSerializers()[1].descriptor, isOptional = false)
    }
    /**
     * VerifyDataSerializer is used directly here and in deserialize and serialize, so all three
     * agree on the form of data.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer(), VerifyDataSerializer)
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    override fun deserialize(decoder: Decoder): VerifySuccessResponse {
        val descriptor = descriptor; val c = decoder.beginStructure(descriptor)
        // success defaults to false, but input carrying only data sets just bit 0x2 and is
        // rejected, so the default never reaches a result.
        var success = false; var data: VerifyData? = null; var mask = 0
        var loop = true
        while (loop) {
            when (val i = c.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> { success = c.decodeBooleanElement(descriptor, 0); mask = mask or 0x1 }
                // If the data key repeats, the earlier value is passed in as the previous value.
                1 -> { data = c.decodeSerializableElement(descriptor, 1, VerifyDataSerializer, data); mask = mask or 0x2 }
                else -> throw SerializationException("An unknown field for index " + i)
            }
        }
        // Both elements are required; the mask tells which ones were read.
        c.endStructure(descriptor); if (mask and 0x3 != 0x3) throwMissingFieldException(mask, 0x3, descriptor)
        // data!! holds once the mask check has passed.
        return VerifySuccessResponse(success, data!!)
    }
    override fun serialize(encoder: Encoder, value: VerifySuccessResponse) {
        val descriptor = descriptor; val c = encoder.beginStructure(descriptor)
        c.encodeBooleanElement(descriptor, 0, value.success)
        c.encodeSerializableElement(descriptor, 1, VerifyDataSerializer, value.data)
        c.endStructure(descriptor)
    }
}
