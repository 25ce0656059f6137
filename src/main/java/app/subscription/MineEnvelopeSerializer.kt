/*
 * Converts a MineEnvelope to and from a structure with one optional element, requests, a list of
 * SubscriptionRequestDto. Both directions take the list serializer from fieldSerializers. Decoding
 * reads element indices until the decoder reports the end, then builds the envelope from whatever
 * list was read.
 */
package app.subscription

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
internal object MineEnvelopeSerializer : GeneratedSerializer<MineEnvelope> {
    /**
     * Slot 0 here matches element index 0 in the descriptor, and both serialize and deserialize
     * fetch the list serializer from this slot.
     */
    private val fieldSerializers: Array<KSerializer<*>> = arrayOf(ListSerializer(SubscriptionRequestDto.serializer()))

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.galnemex.mikrotik.data.subscription.MineEnvelope") {
            element("requests", fieldSerializers[0].descriptor, isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(fieldSerializers[0])

    override fun serialize(encoder: Encoder, value: MineEnvelope) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        val serializers = fieldSerializers
        // An empty list is the default and is skipped unless defaults are encoded.
        if (
            output.shouldEncodeElementDefault(desc, 0) ||
            value.requests != emptyList<SubscriptionRequestDto>()
        ) {
            output.encodeSerializableElement(
                desc,
                0,
                serializers[0] as KSerializer<List<SubscriptionRequestDto>>,
                value.requests
            )
        }
        output.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): MineEnvelope {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        val serializers = fieldSerializers
        // Stays null when the key is absent; bit 0x1 stays clear, so absent is told from given.
        var requests: List<SubscriptionRequestDto>? = null
        var bitMask = 0
        var next = true

        while (next) {
            // decodeElementIndex returns -1 when no elements remain. Any index other than 0 cannot
            // belong to this one-element descriptor and is rejected.
            when (val index = input.decodeElementIndex(desc)) {
                -1 -> next = false
                0 -> {
                    requests = input.decodeSerializableElement(
                        desc,
                        0,
                        serializers[0] as KSerializer<List<SubscriptionRequestDto>>,
                        requests
                    )
                    // The bit mask records that requests was present, but only the null check
                    // below decides what the envelope gets.
                    bitMask = bitMask or 0x1
                }
                else -> throw SerializationException("An unknown field for index " + index)
            }
        }

        // endStructure must follow the loop so the decoder can close the structure it opened with
        // beginStructure.
        input.endStructure(desc)
        // A missing requests element gets the default.
        return MineEnvelope(requests ?: emptyList())
    }
}
