/*
 * Converts ErrorData to and from a two-key structure, code and message, through the
 * kotlinx.serialization encoder and decoder API. The descriptor, childSerializers and both
 * directions share one index order: 0 is code, 1 is message. Serialize leaves out a key that still
 * holds its default unless the format asks for defaults. Deserialize fills an absent key with that
 * same default, so neither key is required.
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
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ErrorDataSerializer : GeneratedSerializer<ErrorData> {
    /**
     * Both elements are optional, which tells formats the keys may be absent; childSerializers
     * supplies each element descriptor by position.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.ErrorData") {
            element("code", childSerializers()[0].descriptor, isOptional = true)
            element("message", childSerializers()[1].descriptor, isOptional = true)
        }

    /**
     * Index 0 is a non-null String and index 1 a nullable String, matching code and message.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer().nullable)

    override fun serialize(encoder: Encoder, value: ErrorData) {
        val output = encoder.beginStructure(descriptor)
        // "UNKNOWN_ERROR" is the default code and is only written when defaults are encoded
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.code != "UNKNOWN_ERROR") output.encodeStringElement(descriptor, 0, value.code)
        // message is written only when non-null or when defaults are encoded; a null then goes out
        // through the nullable path.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.message != null) output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.message)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ErrorData {
        val input = decoder.beginStructure(descriptor)

        // This start value equals the default skipped in serialize, so a missing key reads back as
        // "UNKNOWN_ERROR".
        var code = "UNKNOWN_ERROR"

        var message: String? = null

        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> code = input.decodeStringElement(descriptor, 0)
                // The current message is passed as the previous value; the decoded string or null
                // replaces it.
                1 -> message = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), message)
                else -> throw SerializationException("An unknown field for index " + index)
            }
        }
        input.endStructure(descriptor)

        return ErrorData(
            code = code,
            message = message
        )
    }
}
