/*
 * Converts `DeviceCustomerPrefill` to and from any kotlinx.serialization format as a structure of
 * six optional string elements. The descriptor fixes each element's index (0 to 5). `deserialize`,
 * `serialize` and `childSerializers` all address elements by those indices, and the constructor
 * takes them in the same order. A missing element decodes to an empty string, and an empty value
 * is left out on encode unless the format asks for defaults. As a result, a round trip gives back
 * the same six strings.
 */
package app.ui.customers

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object DeviceCustomerPrefillSerializer : GeneratedSerializer<DeviceCustomerPrefill> {
    /**
     * Element indices follow declaration order: mac=0 through routerKey=5. Marking every element
     * optional lets decoders accept input that lacks any of them.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnemex.mikrotik.ui.customers.DeviceCustomerPrefill") {
            element("mac", String.serializer().descriptor, isOptional = true)
            element("ip", String.serializer().descriptor, isOptional = true)
            element("server", String.serializer().descriptor, isOptional = true)
            element("name", String.serializer().descriptor, isOptional = true)
            element("comment", String.serializer().descriptor, isOptional = true)
            element("routerKey", String.serializer().descriptor, isOptional = true)
        }
    /**
     * The class has no type parameters, so there are no parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Reads element indices until the decoder returns -1 (`CompositeDecoder.DECODE_DONE`). For
     * example, input holding only ip and name leaves mac, server, comment and routerKey as "". If
     * an element appears twice, the later value wins.
     */
    override fun deserialize(decoder: Decoder): DeviceCustomerPrefill {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        var index: Int
        var mac = ""
        var ip = ""
        var server = ""
        var name = ""
        var comment = ""
        var routerKey = ""
        var done = false
        while (!done) {
            index = composite.decodeElementIndex(desc)
            when (index) {
                -1 -> done = true
                0 -> mac = composite.decodeStringElement(desc, 0)
                1 -> ip = composite.decodeStringElement(desc, 1)
                2 -> server = composite.decodeStringElement(desc, 2)
                3 -> name = composite.decodeStringElement(desc, 3)
                4 -> comment = composite.decodeStringElement(desc, 4)
                5 -> routerKey = composite.decodeStringElement(desc, 5)
                else -> throw SerializationException("An unknown field for index " + index)
            }
        }
        // The structure must be closed after the loop so that the decoder can finish consuming the
        // enclosing input.
        composite.endStructure(desc)
        // Arguments are positional, so they must stay in descriptor order.
        return DeviceCustomerPrefill(mac, ip, server, name, comment, routerKey)
    }

    /**
     * There is one String serializer per element, six in total, matching the descriptor's element
     * count and order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = Array<KSerializer<*>>(6) { String.serializer() }

    /**
     * Each element is written under its fixed index.
     */
    override fun serialize(encoder: Encoder, value: DeviceCustomerPrefill) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // Empty strings are the defaults and are skipped unless defaults must be encoded
        if (composite.shouldEncodeElementDefault(desc, 0) || value.mac != "") {
            composite.encodeStringElement(desc, 0, value.mac)
        }
        if (composite.shouldEncodeElementDefault(desc, 1) || value.ip != "") {
            composite.encodeStringElement(desc, 1, value.ip)
        }
        if (composite.shouldEncodeElementDefault(desc, 2) || value.server != "") {
            composite.encodeStringElement(desc, 2, value.server)
        }
        if (composite.shouldEncodeElementDefault(desc, 3) || value.name != "") {
            composite.encodeStringElement(desc, 3, value.name)
        }
        if (composite.shouldEncodeElementDefault(desc, 4) || value.comment != "") {
            composite.encodeStringElement(desc, 4, value.comment)
        }
        if (composite.shouldEncodeElementDefault(desc, 5) || value.routerKey != "") {
            composite.encodeStringElement(desc, 5, value.routerKey)
        }
        // Closes the structure opened above. Every element is written between these two calls.
        composite.endStructure(desc)
    }
}
