package app.subscription

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
internal object MineEnvelopeSerializer : GeneratedSerializer<MineEnvelope> {

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.galnemex.mikrotik.data.subscription.MineEnvelope") {
            // Optional, because the requests list has a default value and may be left out of the
            // payload.
            element("requests", MineEnvelope.childSerializers[0].descriptor, isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(MineEnvelope.childSerializers[0])

    override fun serialize(encoder: Encoder, value: MineEnvelope) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        val serializers = MineEnvelope.childSerializers
        // An empty list is the default and is skipped unless defaults are encoded.
        if (
            output.shouldEncodeElementDefault(desc, 0) ||
            value.requests != emptyList<PaymentRequestDto>()
        ) {
            output.encodeSerializableElement(
                desc,
                0,
                serializers[0] as KSerializer<List<PaymentRequestDto>>,
                value.requests
            )
        }
        output.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): MineEnvelope {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        val serializers = MineEnvelope.childSerializers
        // Stays null when the key is absent; bit 0x1 stays clear, so the constructor can tell
        // absent from given.
        var requests: List<PaymentRequestDto>? = null
        var bitMask = 0
        var next = true

        while (next) {
            when (val index = input.decodeElementIndex(desc)) {
                -1 -> next = false
                0 -> {
                    requests = input.decodeSerializableElement(
                        desc,
                        0,
                        serializers[0] as KSerializer<List<PaymentRequestDto>>,
                        requests
                    )
                    bitMask = bitMask or 0x1
                }
                else -> throw SerializationException("An unknown field for index " + index)
            }
        }

        input.endStructure(desc)
        // The mask lets the constructor fill the default for a missing requests element.
        return MineEnvelope(bitMask, requests)
    }
}
