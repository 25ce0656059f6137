/*
 * Converts MeSyncV2Data to and from a structure of revision, routers, quickAccess and tombstones,
 * all of which are optional. The fieldSerializers array supplies the list serializers used by
 * childSerializers, by decoding and by encoding, and the descriptor is built from
 * childSerializers. Decoding never fails because of missing keys: absent elements fall back to 0
 * or to an empty list. Encoding mirrors this by leaving out any element that is still at that
 * default, unless the format asks for defaults.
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
object MeSyncV2DataSerializer : GeneratedSerializer<MeSyncV2Data> {
    /**
     * This must stay declared above descriptor. Object properties initialise in order, and the
     * descriptor builder calls childSerializers, which reads this array.
     */
    private val fieldSerializers: Array<KSerializer<*>> = arrayOf(Long.serializer(), ListSerializer(MeRouterDto.serializer()), ListSerializer(MeQuickAccessDto.serializer()), ListSerializer(MeSyncV2Tombstone.serializer()))

    /**
     * The element order here fixes the indexes 0 to 3 used by every decode and encode branch
     * below.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.MeSyncV2Data") {
        element("revision", childSerializers()[0].descriptor, isOptional = true)
        element("routers", childSerializers()[1].descriptor, isOptional = true)
        element("quickAccess", childSerializers()[2].descriptor, isOptional = true)
        element("tombstones", childSerializers()[3].descriptor, isOptional = true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * The list serializers are shared by encoding and decoding so both agree on element types.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = fieldSerializers
        // Index 0 comes from Long.serializer() directly rather than from the array; the same
        // primitive Long is handled either way.
        return arrayOf(Long.serializer(), childSerializers[1], childSerializers[2], childSerializers[3])
    }

    override fun deserialize(decoder: Decoder): MeSyncV2Data {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers = fieldSerializers
        var seen1 = 0
        // These are the defaults used when a key is absent: revision 0, and null lists that become
        // empty lists on return.
        var local0 = 0L
        var local1: List<MeRouterDto>? = null
        var local2: List<MeQuickAccessDto>? = null
        var local3: List<MeSyncV2Tombstone>? = null

        var index = -1
        while (true) {
            index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    local0 = compositeDecoder.decodeLongElement(descriptor, 0)
                    seen1 = seen1 or 0x00000001
                }
                1 -> {
                    // The unchecked cast relies on the list serializer giving List<MeRouterDto>.
                    local1 = compositeDecoder.decodeSerializableElement(descriptor, 1, childSerializers[1], local1) as List<MeRouterDto>
                    seen1 = seen1 or 0x00000002
                }
                2 -> {
                    // As with routers, this cast depends on the serializer at index 2 of
                    // fieldSerializers producing MeQuickAccessDto elements.
                    local2 = compositeDecoder.decodeSerializableElement(descriptor, 2, childSerializers[2], local2) as List<MeQuickAccessDto>
                    seen1 = seen1 or 0x00000004
                }
                3 -> {
                    local3 = compositeDecoder.decodeSerializableElement(descriptor, 3, childSerializers[3], local3) as List<MeSyncV2Tombstone>
                    seen1 = seen1 or 0x00000008
                }
                else -> throw SerializationException("An unknown field for index " + index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Mask bits 0x1 to 0x8 track revision, routers, quickAccess and tombstones in order;
        // absent elements keep their defaults.
        return MeSyncV2Data(local0, local1 ?: emptyList(), local2 ?: emptyList(), local3 ?: emptyList())
    }

    override fun serialize(encoder: Encoder, value: MeSyncV2Data) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        val childSerializers = fieldSerializers

        // A revision of 0 is treated as the default and omitted. For example, a value with
        // revision 0 and three empty lists encodes as an empty structure when defaults are not
        // requested.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.revision != 0L) {
            compositeEncoder.encodeLongElement(descriptor, 0, value.revision)
        }
        // The != compares list contents, so any empty list counts as the default and is skipped,
        // not only the emptyList instance.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.routers != emptyList<Any>()) {
            // The cast lets the typed list be handed to a serializer whose element type is a
            // wildcard.
            @Suppress("UNCHECKED_CAST")
            compositeEncoder.encodeSerializableElement(descriptor, 1, childSerializers[1] as KSerializer<Any?>, value.routers)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.quickAccess != emptyList<Any>()) {
            @Suppress("UNCHECKED_CAST")
            compositeEncoder.encodeSerializableElement(descriptor, 2, childSerializers[2] as KSerializer<Any?>, value.quickAccess)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.tombstones != emptyList<Any>()) {
            @Suppress("UNCHECKED_CAST")
            compositeEncoder.encodeSerializableElement(descriptor, 3, childSerializers[3] as KSerializer<Any?>, value.tombstones)
        }
        compositeEncoder.endStructure(descriptor)
    }

}
