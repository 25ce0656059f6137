/*
 * Converts VerifyData to and from a structure with a required Boolean named valid and a required
 * user object handled by UserDataSerializer. Decoding collects elements in any order, marks each
 * one in seen1 and rejects input that lacks either key. Encoding always writes both elements, in
 * index order 0 then 1.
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
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object VerifyDataSerializer : GeneratedSerializer<VerifyData> {
    /**
     * Both elements are non-optional, which matches the full 0x3 mask checked after decoding.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.VerifyData") {
        element("valid", childSerializers()[0].descriptor, isOptional = false)
        element("user", childSerializers()[1].descriptor, isOptional = false)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Boolean.serializer(), UserDataSerializer)

    override fun deserialize(decoder: Decoder): VerifyData {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var seen1 = 0
        // The value false is only a placeholder here; the mask check ensures that valid was
        // actually read.
        var local0 = false
        var local1: UserData? = null

        var index = -1
        while (true) {
            index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    local0 = compositeDecoder.decodeBooleanElement(descriptor, 0)
                    seen1 = seen1 or 0x00000001
                }
                1 -> {
                    local1 = compositeDecoder.decodeSerializableElement(descriptor, 1, UserDataSerializer, local1)
                    seen1 = seen1 or 0x00000002
                }
                else -> throw SerializationException("An unknown field for index " + index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // The 0x3 mask needs bit 0x1 (valid) and bit 0x2 (user). For example, input with only
        // valid gives seen1 = 0x1, and 0x1 and 0x3 = 0x1, so a missing-field exception is thrown
        // before local1!! is reached.
        if (seen1 and 0x3 != 0x3) throwMissingFieldException(seen1, 0x3, descriptor)
        return VerifyData(local0, local1!!)
    }

    override fun serialize(encoder: Encoder, value: VerifyData) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)

        // Neither element is conditional, so the encoded form always carries both keys, even when
        // valid is false.
        compositeEncoder.encodeBooleanElement(descriptor, 0, value.valid)
        compositeEncoder.encodeSerializableElement(descriptor, 1, UserDataSerializer, value.user)
        compositeEncoder.endStructure(descriptor)
    }

}
