/*
 * Reads and writes MeSyncV2Tombstone as a structure naming a collection, a record id and a
 * revision, plus an optional deletedAt string. Decoding loops over element indices, stores each
 * value and sets one presence bit per element. After endStructure it requires bits 0x1, 0x2 and
 * 0x4 before building the object. Encoding always writes the three required elements in index
 * order, and writes deletedAt only when it is non-null or the format encodes defaults.
 */
package app.auth

import kotlinx.serialization.KSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Encoder

@OptIn(InternalSerializationApi::class)
internal object MeSyncV2TombstoneSerializer : GeneratedSerializer<MeSyncV2Tombstone> {
    /**
     * Element order sets indices 0 to 3, which both loops and childSerializers follow; revision is
     * carried as a Long element.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.MeSyncV2Tombstone") {
            element("collection", childSerializers()[0].descriptor, isOptional = false)
            element("recordId", childSerializers()[1].descriptor, isOptional = false)
            element("revision", childSerializers()[2].descriptor, isOptional = false)
            element("deletedAt", childSerializers()[3].descriptor, isOptional = true)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): MeSyncV2Tombstone {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var collection: String? = null
        var recordId: String? = null
        // 0L is only a placeholder; an explicit revision of 0 is still told apart from a missing
        // one by bit 0x4.
        var revision = 0L
        var deletedAt: String? = null
        var flags = 0 // one bit per element that was read
        var notDone = true

        // -1 ends the loop; any other index outside 0..3 throws SerializationException.
        while (notDone) {
            when (val index = input.decodeElementIndex(descriptor)) {
                0 -> {
                    collection = input.decodeStringElement(descriptor, 0)
                    flags = flags or 0x1
                }

                1 -> {
                    recordId = input.decodeStringElement(descriptor, 1)
                    flags = flags or 0x2
                }

                2 -> {
                    revision = input.decodeLongElement(descriptor, 2)
                    flags = flags or 0x4
                }

                3 -> {
                    // deletedAt uses a nullable serializer, so an explicit null is accepted and
                    // gives the same result as a missing key.
                    deletedAt = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), deletedAt) as String?
                    flags = flags or 0x8
                }

                -1 -> {
                    notDone = false
                }

                else -> throw SerializationException("An unknown field for index " + index)
            }
        }
        input.endStructure(descriptor)
        // collection, recordId and revision are required.
        if (flags and 0x7 != 0x7) throwMissingFieldException(flags, 0x7, descriptor)
        // The !! on collection and recordId cannot fail here, because bits 0x1 and 0x2 prove that
        // both were assigned.
        return MeSyncV2Tombstone(collection!!, recordId!!, revision, deletedAt)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        String.serializer(),
        String.serializer(),
        Long.serializer(),
        String.serializer().nullable
    )

    override fun serialize(encoder: Encoder, value: MeSyncV2Tombstone) {
        val revision = value.revision
        val recordId = value.recordId
        val collection = value.collection
        val deletedAt = value.deletedAt
        val descriptor = descriptor

        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, collection)
        output.encodeStringElement(descriptor, 1, recordId)
        output.encodeLongElement(descriptor, 2, revision)

        if (output.shouldEncodeElementDefault(descriptor, 3) || deletedAt != null)
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), deletedAt)

        output.endStructure(descriptor)
    }
}
