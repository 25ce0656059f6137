/*
 * Converts MeVpnDto to and from a two-element structure, available and peers, both of them
 * optional. fieldSerializers holds the peer list serializer that childSerializers, decoding and
 * encoding all share, and the descriptor is built from childSerializers. Decoding accepts any
 * subset of the keys and substitutes false or an empty list for a missing one. Encoding omits
 * values that equal those defaults, unless the format asks for them.
 */
package app.auth

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object MeVpnDtoSerializer : GeneratedSerializer<MeVpnDto> {
    /**
     * This is declared before descriptor because the descriptor builder calls childSerializers,
     * which reads this array while the object is initialising.
     */
    private val fieldSerializers: Array<KSerializer<*>> = arrayOf(Boolean.serializer(), ListSerializer(MeVpnPeerDto.serializer()))

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.MeVpnDto") {
        element("available", childSerializers()[0].descriptor, isOptional = true)
        element("peers", childSerializers()[1].descriptor, isOptional = true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Index 1 is the list serializer of the peers, shared by decoding and encoding.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Boolean.serializer(), fieldSerializers[1])

    override fun deserialize(decoder: Decoder): MeVpnDto {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers = fieldSerializers
        // Bit 0 marks "available" seen, bit 1 marks "peers"; unset bits keep the defaults.
        var seen1 = 0
        // The result gets false when the available key is absent.
        var local0 = false
        var local1: List<MeVpnPeerDto>? = null

        var index = -1
        while (true) {
            index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    local0 = compositeDecoder.decodeBooleanElement(descriptor, 0)
                    seen1 = seen1 or 0x00000001
                }
                1 -> {
                    // The cast depends on the list serializer at index 1 producing MeVpnPeerDto
                    // elements.
                    local1 = compositeDecoder.decodeSerializableElement(descriptor, 1, childSerializers[1], local1) as List<MeVpnPeerDto>
                    seen1 = seen1 or 0x00000002
                }
                else -> throw SerializationException("An unknown field for index " + index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Absent elements keep their defaults.
        return MeVpnDto(local0, local1 ?: emptyList())
    }

    override fun serialize(encoder: Encoder, value: MeVpnDto) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        val childSerializers = fieldSerializers

        // When defaults are off, available is written only when it is true, since false is the
        // default. A decoder reading the omitted key gets false back.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.available) {
            compositeEncoder.encodeBooleanElement(descriptor, 0, value.available)
        }
        // An empty peers list, compared by content, is omitted, while a list with one or more
        // peers is written in full.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.peers != emptyList<Any>()) {
            @Suppress("UNCHECKED_CAST")
            compositeEncoder.encodeSerializableElement(descriptor, 1, childSerializers[1] as KSerializer<Any?>, value.peers)
        }
        compositeEncoder.endStructure(descriptor)
    }

}
