/*
 * Converts SecurityAnswerPayload to and from an object with two required elements, question_id (an
 * Int) and answer (a String). Decoding loops over the indexes the decoder reports, reads each
 * value and sets bit 0x1 or 0x2 in a mask. After the structure ends it throws a missing-field
 * error unless both bits are set. Encoding writes both elements in index order.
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
internal object SecurityAnswerPayloadSerializer : GeneratedSerializer<SecurityAnswerPayload> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.SecurityAnswerPayload") {
        // The serial name question_id, not the property name questionId, is what appears in the
        // encoded form.
        element("question_id", childSerializers()[0].descriptor, isOptional = false); element("answer", childSerializers()[1].descriptor, isOptional = false)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), String.serializer())
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    override fun deserialize(decoder: Decoder): SecurityAnswerPayload {
        val descriptor = descriptor; val c = decoder.beginStructure(descriptor)
        // questionId starts at 0 and answer at null, but neither placeholder reaches a payload
        // because the mask check throws first.
        var questionId = 0; var answer: String? = null; var mask = 0
        var loop = true
        while (loop) {
            when (val i = c.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> { questionId = c.decodeIntElement(descriptor, 0); mask = mask or 0x1 }
                1 -> { answer = c.decodeStringElement(descriptor, 1); mask = mask or 0x2 }
                else -> throw SerializationException("An unknown field for index " + i)
            }
        }
        // Input where either bit is unset is rejected.
        c.endStructure(descriptor); if (mask and 0x3 != 0x3) throwMissingFieldException(mask, 0x3, descriptor)
        // With mask 0x3 both elements were read, so answer!! holds here.
        return SecurityAnswerPayload(questionId, answer!!)
    }
    override fun serialize(encoder: Encoder, value: SecurityAnswerPayload) {
        val descriptor = descriptor; val c = encoder.beginStructure(descriptor)
        c.encodeIntElement(descriptor, 0, value.questionId)
        c.encodeStringElement(descriptor, 1, value.answer)
        c.endStructure(descriptor)
    }
}
