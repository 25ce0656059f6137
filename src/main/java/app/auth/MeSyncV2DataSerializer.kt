package app.auth

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Every element is optional, so an empty object gives revision 0 and empty lists.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object MeSyncV2DataSerializer : GeneratedSerializer<MeSyncV2Data> {
    /**
     * Serial name keeps the other package path and must not change while older data uses it.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnemex.mikrotik.data.auth.MeSyncV2Data", this, 4).apply {
        addElement("revision", true)
        addElement("routers", true)
        addElement("quickAccess", true)
        addElement("tombstones", true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * List serializers come from MeSyncV2Data so encode and decode agree on element types.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = MeSyncV2Data.childSerializers
        return arrayOf(Long.serializer(), childSerializers[1], childSerializers[2], childSerializers[3])
    }

    override fun deserialize(decoder: Decoder): MeSyncV2Data {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers = MeSyncV2Data.childSerializers
        var seen1 = 0
        // Revision starts at 0, the same as the default it stands for when absent.
        var local0 = 0L
        var local1: List<String>? = null
        var local2: List<String>? = null
        var local3: List<String>? = null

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
                    // The unchecked cast relies on MeSyncV2Data's list serializer giving
                    // List<String>.
                    local1 = compositeDecoder.decodeSerializableElement(descriptor, 1, childSerializers[1], local1) as List<String>
                    seen1 = seen1 or 0x00000002
                }
                2 -> {
                    local2 = compositeDecoder.decodeSerializableElement(descriptor, 2, childSerializers[2], local2) as List<String>
                    seen1 = seen1 or 0x00000004
                }
                3 -> {
                    local3 = compositeDecoder.decodeSerializableElement(descriptor, 3, childSerializers[3], local3) as List<String>
                    seen1 = seen1 or 0x00000008
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Mask bits 0x1 to 0x8 track revision, routers, quickAccess and tombstones in order.
        return MeSyncV2Data(seen1, local0, local1, local2, local3)
    }

    override fun serialize(encoder: Encoder, value: MeSyncV2Data) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        val childSerializers = MeSyncV2Data.childSerializers

        // Revision 0 is the default and is skipped unless defaults are forced.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.revision != 0L) {
            compositeEncoder.encodeLongElement(descriptor, 0, value.revision)
        }
        // Each empty list is treated as the default and left out, so the reader must supply empty
        // lists when absent.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.routers != emptyList<Any>()) {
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
