/*
 * Maps AuthSuccessResponse to and from a kotlinx.serialization structure with the elements
 * success, message and data. The descriptor, childSerializers and the decode and encode branches
 * all use the same index order of 0, 1 and 2, so reordering one of them without the others sends
 * values to the wrong slots. Decoding reads elements in whatever order the decoder reports them,
 * records each one in a bit mask and then checks that the two required elements arrived. Encoding
 * always writes success and data, and writes message only when it is needed.
 */
package app.auth

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AuthSuccessResponseSerializer : GeneratedSerializer<AuthSuccessResponse> {
    /**
     * Only message is marked optional, which matches the 0x5 required mask in deserialize and the
     * conditional write in serialize.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.AuthSuccessResponse") {
        element("success", childSerializers()[0].descriptor, isOptional = false)
        element("message", childSerializers()[1].descriptor, isOptional = true)
        element("data", childSerializers()[2].descriptor, isOptional = false)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Data is delegated to AuthDataSerializer, and message uses the nullable String serializer so
     * an explicit null decodes as null.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Boolean.serializer(), String.serializer().nullable, AuthDataSerializer)

    override fun deserialize(decoder: Decoder): AuthSuccessResponse {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var seen1 = 0
        var local0 = false
        var local1: String? = null
        var local2: AuthData? = null

        var index = -1
        // Loops until DECODE_DONE. Each known index sets its bit in seen1 (success 0x1, message
        // 0x2, data 0x4), and any other index is rejected.
        while (true) {
            index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    local0 = compositeDecoder.decodeBooleanElement(descriptor, 0)
                    seen1 = seen1 or 0x00000001
                }
                1 -> {
                    local1 = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), local1)
                    seen1 = seen1 or 0x00000002
                }
                2 -> {
                    local2 = compositeDecoder.decodeSerializableElement(descriptor, 2, AuthDataSerializer, local2)
                    seen1 = seen1 or 0x00000004
                }
                else -> throw SerializationException("An unknown field for index " + index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // The 0x5 mask requires success and data. For example, input with only success and message
        // gives seen1 = 0x3, and 0x3 and 0x5 = 0x1, which is not 0x5, so a missing-field exception
        // is thrown. Message may be absent and then stays null.
        if (seen1 and 0x5 != 0x5) throwMissingFieldException(seen1, 0x5, descriptor)
        // The !! cannot fail here, because the mask check has already proved that data was
        // decoded.
        return AuthSuccessResponse(local0, local1, local2!!)
    }

    override fun serialize(encoder: Encoder, value: AuthSuccessResponse) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)

        compositeEncoder.encodeBooleanElement(descriptor, 0, value.success)
        // Message is written when it is non-null or when the format asks for defaults; otherwise
        // its key is left out.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.message != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.message)
        }
        compositeEncoder.encodeSerializableElement(descriptor, 2, AuthDataSerializer, value.data)
        compositeEncoder.endStructure(descriptor)
    }

}
