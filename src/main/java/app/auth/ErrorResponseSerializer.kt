/*
 * Reads and writes ErrorResponse as a three-element structure: a required success flag, an
 * optional ErrorData object handled by ErrorDataSerializer, and an optional message string. The
 * descriptor's element order fixes indices 0, 1 and 2. The when branches in deserialize and the
 * encode calls in serialize use those indices, and childSerializers must list the element
 * serializers in the same order.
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
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Encoder

@OptIn(InternalSerializationApi::class)
internal object ErrorResponseSerializer : GeneratedSerializer<ErrorResponse> {
    /**
     * Built eagerly from childSerializers(); reordering these elements would shift the indices
     * that both loops rely on.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.ErrorResponse") {
            element("success", childSerializers()[0].descriptor, isOptional = false)
            element("error", childSerializers()[1].descriptor, isOptional = true)
            element("message", childSerializers()[2].descriptor, isOptional = true)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): ErrorResponse {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        // success starts false, but that value is only returned once bit 0x1 shows the key was
        // actually read.
        var success = false
        var error: ErrorData? = null
        var message: String? = null
        var flags = 0 // one bit per element that was read
        var notDone = true
        while (notDone) {
            // decodeElementIndex yields the index of each key that is present until it returns -1;
            // any other index outside 0..2 throws.
            when (val index = input.decodeElementIndex(descriptor)) {
                0 -> {
                    success = input.decodeBooleanElement(descriptor, 0)
                    flags = flags or 0x1
                }

                1 -> {
                    error = input.decodeNullableSerializableElement(descriptor, 1, ErrorDataSerializer, error) as ErrorData?
                    flags = flags or 0x2
                }

                2 -> {
                    message = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), message) as String?
                    flags = flags or 0x4
                }

                -1 -> {
                    notDone = false
                }

                else -> throw SerializationException("An unknown field for index " + index)
            }
        }
        input.endStructure(descriptor)
        // Only success is required. Example: input holding just an error object gives flags 0x2,
        // and 0x2 and 0x1 is 0, so a missing-field exception is thrown; an absent error or message
        // simply stays null.
        if (flags and 0x1 != 0x1) throwMissingFieldException(flags, 0x1, descriptor)
        return ErrorResponse(success, error, message)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        Boolean.serializer(),
        ErrorDataSerializer.nullable,
        String.serializer().nullable
    )

    override fun serialize(
        encoder: Encoder,
        value: ErrorResponse
    ) {
        val message = value.message
        val error = value.error
        val success = value.success
        val descriptor = descriptor

        val output = encoder.beginStructure(descriptor)
        output.encodeBooleanElement(descriptor, 0, success)

        // A null error or message writes no key unless the format asks for defaults to be encoded,
        // which matches the null they decode to when absent.
        if (output.shouldEncodeElementDefault(descriptor, 1) || error != null)
            output.encodeNullableSerializableElement(descriptor, 1, ErrorDataSerializer, error)

        if (output.shouldEncodeElementDefault(descriptor, 2) || message != null)
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), message)

        output.endStructure(descriptor)
    }
}
