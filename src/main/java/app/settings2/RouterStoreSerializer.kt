/*
 * Hand-written kotlinx.serialization serializer for RouterStoreV3, which holds a schema number and
 * a list of router records, both optional. Encoding skips a field that equals its default (schema
 * 3, empty list) unless the format asks for defaults. Decoding fills a missing field with that
 * same default, so the two sides agree.
 */
package app.settings2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
internal object RouterStoreSerializer : GeneratedSerializer<RouterStoreV3> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.galnemex.mikrotik.data.datastore.CredentialStore.RouterStoreV3") {
            element("schema", Int.serializer().descriptor, isOptional = true)
            element("routers", ListSerializer(RouterRecordV3.serializer()).descriptor, isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Int.serializer(), ListSerializer(RouterRecordV3.serializer()))

    override fun serialize(encoder: Encoder, value: RouterStoreV3) {
        val composite = encoder.beginStructure(descriptor)
        // Example: with a format that skips defaults, schema 3 and no routers encode as an empty
        // object. deserialize reads that back as schema 3 with an empty list.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.schema != 3) {
            composite.encodeIntElement(descriptor, 0, value.schema)
        }
        // This is a list equality check, so any empty list counts as the default and is omitted.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.routers != emptyList<RouterRecordV3>()) {
            composite.encodeSerializableElement(
                descriptor,
                1,
                ListSerializer(RouterRecordV3.serializer()),
                value.routers
            )
        }
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): RouterStoreV3 {
        val composite = decoder.beginStructure(descriptor)
        // Starts at 3 so that input without a schema field decodes to the default the encoder
        // leaves out.
        var schema = 3
        var routers: List<RouterRecordV3>? = null
        while (true) {
            // Indices follow the descriptor's element order, 0 for schema and 1 for routers. Any
            // other index throws.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> schema = composite.decodeIntElement(descriptor, 0)
                1 -> routers = composite.decodeSerializableElement(
                    descriptor,
                    1,
                    ListSerializer(RouterRecordV3.serializer()),
                    routers
                )
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        composite.endStructure(descriptor)
        // routers is still null only when the field never appeared, and it then becomes an empty
        // list.
        return RouterStoreV3(schema = schema, routers = routers ?: emptyList())
    }
}
