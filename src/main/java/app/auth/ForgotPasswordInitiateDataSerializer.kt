/*
 * Hand-written kotlinx.serialization serializer for ForgotPasswordInitiateData that maps its three
 * properties to the keys reset_token, expires_in and questions. serialize writes the two required
 * elements in index order. It writes questions only when the list is non-empty or the format asks
 * for defaults. deserialize reads elements in whatever order the decoder reports them and records
 * each one in a bit mask. It then checks that mask for the two required fields before building the
 * object.
 */
package app.auth

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ForgotPasswordInitiateDataSerializer : GeneratedSerializer<ForgotPasswordInitiateData> {
    /**
     * Indexed to match the descriptor; only slot 2, the list serializer, is read directly in
     * serialize and deserialize, while slots 0 and 1 are covered by the typed string and int
     * calls.
     */
    private val fieldSerializers: Array<KSerializer<*>> = arrayOf(String.serializer(), Int.serializer(), ListSerializer(SecurityQuestionDto.serializer()))

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.ForgotPasswordInitiateData") {
        element("reset_token", childSerializers()[0].descriptor, isOptional = false)
        element("expires_in", childSerializers()[1].descriptor, isOptional = false)
        element("questions", childSerializers()[2].descriptor, isOptional = true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(
        encoder: Encoder,
        value: ForgotPasswordInitiateData
    ) {
        val compositeOutput: CompositeEncoder = encoder.beginStructure(descriptor)
        compositeOutput.encodeStringElement(descriptor, 0, value.resetToken)
        compositeOutput.encodeIntElement(descriptor, 1, value.expiresIn)
        // An empty questions list counts as the default and is skipped unless the format forces
        // defaults out; because this compares by list equality, any empty list is left out, and
        // deserialize turns the missing element back into an empty list.
        if (compositeOutput.shouldEncodeElementDefault(
                descriptor,
                2
            ) || value.questions != emptyList<Any>()
        ) {
            compositeOutput.encodeSerializableElement(
                descriptor,
                2,
                fieldSerializers[2] as KSerializer<Any?>,
                value.questions
            )
        }
        compositeOutput.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        Int.serializer(),
        fieldSerializers[2]
    )

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ForgotPasswordInitiateData {
        val compositeInput = decoder.beginStructure(descriptor)
        var resetToken: String? = null
        var decoding = true
        // Bit set of the elements read, passed on so missing required fields can be detected
        var seenMask = 0
        var expiresIn = 0
        var questions: List<Any?>? = null

        while (decoding) {
            when (val index = compositeInput.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    resetToken = compositeInput.decodeStringElement(descriptor, 0)
                    // Bits used: 1 for reset_token, 2 for expires_in, 4 for questions.
                    seenMask = seenMask or 1
                }
                1 -> {
                    expiresIn = compositeInput.decodeIntElement(descriptor, 1)
                    seenMask = seenMask or 2
                }
                2 -> {
                    // The list read so far is passed back as the previous value, which matters
                    // only if the decoder reports index 2 more than once.
                    questions = compositeInput.decodeSerializableElement(
                        descriptor,
                        2,
                        fieldSerializers[2] as KSerializer<List<Any?>>,
                        questions
                    )
                    seenMask = seenMask or 4
                }
                else -> throw SerializationException("An unknown field for index " + index)
            }
        }
        compositeInput.endStructure(descriptor)

        // 0x3 covers bits 1 and 2, the required fields; for example, reading only reset_token and
        // questions gives mask 5, and 5 and 3 is 1, not 3, so the call throws for the missing
        // expires_in, while questions' bit 4 is never required.
        if (seenMask and 0x3 != 0x3) throwMissingFieldException(seenMask, 0x3, descriptor)
        // resetToken cannot be null here because bit 1 passed the check above; a missing questions
        // element becomes an empty list.
        @Suppress("UNCHECKED_CAST")
        return ForgotPasswordInitiateData(resetToken!!, expiresIn, (questions ?: emptyList<SecurityQuestionDto>()) as List<SecurityQuestionDto>)
    }
}
