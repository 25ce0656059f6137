/*
 * Converts PlansResponse to and from a structure with two required elements, success and data.
 * Encoding always writes both. Decoding reads elements in whatever order the input gives, records
 * each in a bit mask, and hands the mask to PlansResponse, whose constructor throws when either
 * element is missing.
 */
package app.subscription

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
internal object PlansResponseSerializer : GeneratedSerializer<PlansResponse> {

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.galnemex.mikrotik.data.subscription.PlansResponse") {
            element("success", Boolean.serializer().descriptor, isOptional = false)
            element("data", PlansData.serializer().descriptor, isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Boolean.serializer(), PlansData.serializer())

    override fun serialize(encoder: Encoder, value: PlansResponse) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeBooleanElement(desc, 0, value.success)
        output.encodeSerializableElement(desc, 1, PlansData.serializer(), value.data)
        output.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): PlansResponse {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        var bitMask = 0
        // false is only a placeholder: a missing success is caught by the mask check, not by this
        // value.
        var success = false
        var data: PlansData? = null
        var next = true

        while (next) {
            // -1 ends the loop; indices beyond 1 do not exist in the descriptor and throw.
            when (val index = input.decodeElementIndex(desc)) {
                -1 -> next = false
                0 -> {
                    success = input.decodeBooleanElement(desc, 0)
                    // Bit 0x1 marks success and 0x2 marks data, so a complete response ends with
                    // mask 3.
                    bitMask = bitMask or 0x1
                }
                1 -> {
                    data = input.decodeSerializableElement(
                        desc,
                        1,
                        PlansData.serializer(),
                        data
                    ) as PlansData?
                    bitMask = bitMask or 0x2
                }
                else -> throw SerializationException("An unknown field for index " + index)
            }
        }

        input.endStructure(desc)
        // For example, input with only success yields mask 1, and the constructor throws a
        // missing-field exception.
        return PlansResponse(bitMask, success, data)
    }
}
