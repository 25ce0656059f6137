/*
 * Converts MeSyncV2Operation to and from a structure with one required string, type, and four
 * nullable optional elements. These are recordId, record (a JSON object), and routers and
 * quickAccess (lists of push DTOs). Decoding walks the element indexes the decoder reports, stores
 * each value and sets a mask bit, then fails only when type was never read. Encoding always writes
 * type, and writes each other element only if it is non-null or the format asks for defaults to be
 * encoded. The list serializers are built once in fieldSerializers and shared by childSerializers,
 * deserialize and serialize.
 */
package app.auth

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal object MeSyncV2OperationSerializer : GeneratedSerializer<MeSyncV2Operation> {
    /**
     * Only entries 3 and 4 are read elsewhere; they are the routers and quickAccess list
     * serializers, so every use gets the same instance.
     */
    private val fieldSerializers: Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), JsonObject.serializer(), ListSerializer(MeRouterPushDto.serializer()), ListSerializer(MeQuickAccessPushDto.serializer()))
    /**
     * Element order sets indexes 0 to 4. Only type is required, so a payload with just type
     * decodes with every other field null.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.MeSyncV2Operation") {
        element("type", childSerializers()[0].descriptor, isOptional = false)
        element("recordId", childSerializers()[1].descriptor, isOptional = true)
        element("record", childSerializers()[2].descriptor, isOptional = true)
        element("routers", childSerializers()[3].descriptor, isOptional = true)
        element("quickAccess", childSerializers()[4].descriptor, isOptional = true)
    }

    /**
     * Indexes 1 to 4 are wrapped as nullable to match the nullable decode and encode calls; type
     * at index 0 is not.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = fieldSerializers
        return arrayOf(
            String.serializer(),
            String.serializer().nullable,
            JsonObject.serializer().nullable,
            (serializers[3] as KSerializer<Any>).nullable,
            (serializers[4] as KSerializer<Any>).nullable,
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): MeSyncV2Operation {
        val descriptor = descriptor; val c = decoder.beginStructure(descriptor)
        val serializers = fieldSerializers
        var type: String? = null
        var recordId: String? = null
        var record: JsonObject? = null
        var routers: List<*>? = null
        var quickAccess: List<*>? = null
        // Bits 0x1 to 0x10 follow element indexes 0 to 4; they tell absent fields from explicit
        // nulls.
        var mask = 0
        var loop = true
        while (loop) {
            when (val i = c.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                // type is required; if it never arrives, bit 0x1 stays unset.
                0 -> { type = c.decodeStringElement(descriptor, 0); mask = mask or 0x1 }
                1 -> { recordId = c.decodeNullableSerializableElement(descriptor, 1, String.serializer(), recordId); mask = mask or 0x2 }
                2 -> { record = c.decodeNullableSerializableElement(descriptor, 2, JsonObject.serializer(), record); mask = mask or 0x4 }
                3 -> {
                    // The list serializer is cast to List<*> for reading, and the element type is
                    // restored by the cast at construction.
                    routers = c.decodeNullableSerializableElement(descriptor, 3, serializers[3] as KSerializer<List<*>>, routers)
                    mask = mask or 0x8
                }
                4 -> {
                    quickAccess = c.decodeNullableSerializableElement(descriptor, 4, serializers[4] as KSerializer<List<*>>, quickAccess)
                    mask = mask or 0x10
                }
                else -> throw SerializationException("An unknown field for index " + i)
            }
        }
        c.endStructure(descriptor)
        // Only bit 0x1 is checked; for input {"recordId":"a"} the mask is 0x2, so mask and 0x1
        // gives 0 and the error names type.
        if (mask and 0x1 != 0x1) throwMissingFieldException(mask, 0x1, descriptor)
        // type!! holds after the check above; the list casts are unchecked and depend on the
        // element serializers in fieldSerializers.
        return MeSyncV2Operation(type!!, recordId, record, routers as List<MeRouterPushDto>?, quickAccess as List<MeQuickAccessPushDto>?)
    }

    override fun serialize(encoder: Encoder, value: MeSyncV2Operation) {
        val descriptor = descriptor; val c = encoder.beginStructure(descriptor)
        val serializers = fieldSerializers
        c.encodeStringElement(descriptor, 0, value.type)
        // A null value is omitted rather than written as null unless the format encodes defaults;
        // type "add" with only routers set writes just type and routers.
        if (c.shouldEncodeElementDefault(descriptor, 1) || value.recordId != null) c.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.recordId)
        if (c.shouldEncodeElementDefault(descriptor, 2) || value.record != null) c.encodeNullableSerializableElement(descriptor, 2, JsonObject.serializer(), value.record)
        if (c.shouldEncodeElementDefault(descriptor, 3) || value.routers != null) c.encodeNullableSerializableElement(descriptor, 3, serializers[3] as KSerializer<Any>, value.routers)
        if (c.shouldEncodeElementDefault(descriptor, 4) || value.quickAccess != null) c.encodeNullableSerializableElement(descriptor, 4, serializers[4] as KSerializer<Any>, value.quickAccess)
        c.endStructure(descriptor)
    }
}
