package app.auth

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal object MeSyncV2OperationSerializer : GeneratedSerializer<MeSyncV2Operation> {
    /**
     * Element 0 is required; elements 1 to 4 are optional, so absent keys keep their null
     * defaults.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnemex.mikrotik.data.auth.MeSyncV2Operation", this, 5).apply {
        addElement("type", false)
        addElement("recordId", true)
        addElement("record", true)
        addElement("routers", true)
        addElement("quickAccess", true)
    }

    /**
     * Routers and quickAccess reuse the class's own serializers so list element types stay in one
     * place.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = MeSyncV2Operation.childSerializers
        return arrayOf(
            String.serializer(),
            String.serializer().nullable,
            MeSyncV2RecordSerializer.nullable,
            (serializers[3] as KSerializer<Any>).nullable,
            (serializers[4] as KSerializer<Any>).nullable,
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): MeSyncV2Operation {
        val descriptor = descriptor; val c = decoder.beginStructure(descriptor)
        val serializers = MeSyncV2Operation.childSerializers
        var type: String? = null
        var recordId: String? = null
        var record: MeSyncV2Record? = null
        var routers: List<*>? = null
        var quickAccess: List<*>? = null
        // Bits 0x1 to 0x10 follow element indexes 0 to 4; the constructor uses them to tell absent
        // fields from explicit nulls.
        var mask = 0
        var loop = true
        while (loop) {
            when (val i = c.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                // type is required; if it never arrives, the constructor receives null with bit
                // 0x1 unset.
                0 -> { type = c.decodeStringElement(descriptor, 0); mask = mask or 0x1 }
                1 -> { recordId = c.decodeNullableSerializableElement(descriptor, 1, String.serializer(), recordId); mask = mask or 0x2 }
                2 -> { record = c.decodeNullableSerializableElement(descriptor, 2, MeSyncV2RecordSerializer, record); mask = mask or 0x4 }
                3 -> {
                    // Unchecked cast: the stored serializer must really produce a List, or
                    // decoding fails at runtime.
                    routers = c.decodeNullableSerializableElement(descriptor, 3, serializers[3] as KSerializer<List<*>>, routers)
                    mask = mask or 0x8
                }
                4 -> {
                    quickAccess = c.decodeNullableSerializableElement(descriptor, 4, serializers[4] as KSerializer<List<*>>, quickAccess)
                    mask = mask or 0x10
                }
                else -> throw UnknownFieldException(i)
            }
        }
        c.endStructure(descriptor)
        return MeSyncV2Operation(mask, type, recordId, record, routers, quickAccess)
    }

    override fun serialize(encoder: Encoder, value: MeSyncV2Operation) {
        val descriptor = descriptor; val c = encoder.beginStructure(descriptor)
        val serializers = MeSyncV2Operation.childSerializers
        c.encodeStringElement(descriptor, 0, value.type)
        // Null optional fields are left out unless the format asks to encode defaults, keeping
        // output small.
        if (c.shouldEncodeElementDefault(descriptor, 1) || value.recordId != null) c.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.recordId)
        if (c.shouldEncodeElementDefault(descriptor, 2) || value.record != null) c.encodeNullableSerializableElement(descriptor, 2, MeSyncV2RecordSerializer, value.record)
        if (c.shouldEncodeElementDefault(descriptor, 3) || value.routers != null) c.encodeNullableSerializableElement(descriptor, 3, serializers[3] as KSerializer<Any>, value.routers)
        if (c.shouldEncodeElementDefault(descriptor, 4) || value.quickAccess != null) c.encodeNullableSerializableElement(descriptor, 4, serializers[4] as KSerializer<Any>, value.quickAccess)
        c.endStructure(descriptor)
    }
}
