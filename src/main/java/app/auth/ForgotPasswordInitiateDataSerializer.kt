package app.auth

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Element order fixes the indices 0 to 2 used below. Only questions is optional.
 */
@OptIn(InternalSerializationApi::class)
object ForgotPasswordInitiateDataSerializer : GeneratedSerializer<ForgotPasswordInitiateData> {
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("com.galnemex.mikrotik.data.auth.ForgotPasswordInitiateData", this, 3) {
        init {
            addElement("reset_token", false)
            addElement("expires_in", false)
            addElement("questions", true)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(
        encoder: Encoder,
        value: ForgotPasswordInitiateData
    ) {
        val compositeOutput: CompositeEncoder = encoder.beginStructure(descriptor)
        compositeOutput.encodeStringElement(descriptor, 0, value.resetToken)
        compositeOutput.encodeIntElement(descriptor, 1, value.expiresIn)
        // Questions are written only when non-empty or when the format forces defaults. For
        // example, an empty list is omitted from the output.
        if (compositeOutput.shouldEncodeElementDefault(
                descriptor,
                2
            ) || value.questions != emptyList<Any>()
        ) {
            compositeOutput.encodeSerializableElement(
                descriptor,
                2,
                ForgotPasswordInitiateData.childSerializers[2] as KSerializer<Any?>,
                value.questions
            )
        }
        compositeOutput.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        Int.serializer(),
        ForgotPasswordInitiateData.childSerializers[2]
    )

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ForgotPasswordInitiateData {
        val compositeInput = decoder.beginStructure(descriptor)
        var resetToken: String? = null
        var decoding = true
        // Bit set of the elements read, passed on so missing required fields can be detected
        var seenMask = 0
        // expires_in starts at zero, and the mask tells a real zero apart from a missing value.
        var expiresIn = 0
        var questions: List<Any?>? = null

        while (decoding) {
            when (val index = compositeInput.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    resetToken = compositeInput.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 1
                }
                1 -> {
                    expiresIn = compositeInput.decodeIntElement(descriptor, 1)
                    seenMask = seenMask or 2
                }
                2 -> {
                    // The previous value is passed in so that a repeated key is merged by the
                    // decoder rather than ignored.
                    questions = compositeInput.decodeSerializableElement(
                        descriptor,
                        2,
                        ForgotPasswordInitiateData.childSerializers[2] as KSerializer<List<Any?>>,
                        questions
                    )
                    seenMask = seenMask or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeInput.endStructure(descriptor)

        // The mask comes first, so the constructor can reject a missing required field or apply
        // the default for questions.
        return ForgotPasswordInitiateData(seenMask, expiresIn, resetToken, questions)
    }
}
