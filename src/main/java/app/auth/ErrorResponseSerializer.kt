package app.auth

import kotlinx.serialization.KSerializer
import pipeline.result.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Encoder

internal object ErrorResponseSerializer : GeneratedSerializer<ErrorResponse> {
    /**
     * Only "success" is required; "error" and "message" are optional and default when absent.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnemex.mikrotik.data.auth.ErrorResponse", this, 3)
        .apply {
            addElement("success", false)
            addElement("error", true)
            addElement("message", true)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): ErrorResponse {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var success = false
        var error: ErrorData? = null
        var message: String? = null
        var flags = 0 // one bit per element that was read
        var notDone = true
        while (notDone) {
            when (val index = input.decodeElementIndex(descriptor)) {
                0 -> {
                    success = input.decodeBooleanElement(descriptor, 0)
                    flags = flags or 0x1
                }

                1 -> {
                    // Both fields are nullable in the wire format, so an explicit JSON null is
                    // accepted.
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

                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return ErrorResponse(flags, success, error, message)
    }

    /**
     * Nullable wrappers match the nullable decode calls above; changing one without the other
     * breaks symmetry.
     */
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

        val output = encoder.d(descriptor)
        output.w(descriptor, 0, success)

        // Null fields are omitted unless the format asks to encode defaults, so the output stays
        // minimal while round-tripping to the same value.
        if (output.u0(this.descriptor) || error != null)
            output.K(descriptor, 1, ErrorDataSerializer, error)

        if (output.u0(this.descriptor) || message != null)
            output.K(descriptor, 2, String.serializer(), message)

        output.R(descriptor)
    }
}
