/*
 * Converts ForgotPasswordVerifyRequest to and from a two-field structure: a reset_token string at
 * index 0 and an answers list at index 1. Each list item goes through SecurityAnswerPayload's
 * serializer. serialize always writes both fields in index order and never skips one as a default.
 */
package app.auth

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object ForgotPasswordVerifyRequestSerializer : GeneratedSerializer<ForgotPasswordVerifyRequest> {
    override val descriptor = buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.ForgotPasswordVerifyRequest") {
        element("reset_token", String.serializer().descriptor, isOptional = false)
        element("answers", ListSerializer(SecurityAnswerPayload.serializer()).descriptor, isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        ListSerializer(SecurityAnswerPayload.serializer())
    )

    override fun serialize(encoder: Encoder, value: ForgotPasswordVerifyRequest) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.resetToken)
        output.encodeSerializableElement(descriptor, 1, ListSerializer(SecurityAnswerPayload.serializer()), value.answers)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ForgotPasswordVerifyRequest {
        val input = decoder.beginStructure(descriptor)
        var loop = true
        // Both locals start null because neither field has a default. If either key never arrives,
        // the !! below throws NullPointerException when the request is built.
        var _resetToken: String? = null
        var _answers: List<SecurityAnswerPayload>? = null
        while (loop) {
            // Keys may come in any order. -1 ends the loop, and an index other than 0 or 1 throws
            // SerializationException.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    loop = false
                }
                0 -> {
                    _resetToken = input.decodeStringElement(descriptor, 0)
                }
                1 -> {
                    _answers = input.decodeSerializableElement(descriptor, 1, ListSerializer(SecurityAnswerPayload.serializer()), _answers)
                }
                else -> throw SerializationException("An unknown field for index " + index)
            }
        }
        input.endStructure(descriptor)
        // The request is built only after the end marker, so each value reflects the last
        // occurrence of its key.
        return ForgotPasswordVerifyRequest(
            resetToken = _resetToken!!,
            answers = _answers!!
        )
    }
}
