package app.auth

import kotlinx.serialization.KSerializer
import pipeline.result.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Encoder

internal object MeSyncV2TombstoneSerializer : GeneratedSerializer<MeSyncV2Tombstone> {
    /**
     * The first three elements are required; only "deletedAt" may be absent.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnemex.mikrotik.data.auth.MeSyncV2Tombstone", this, 4)
        .apply {
            addElement("collection", false)
            addElement("recordId", false)
            addElement("revision", false)
            addElement("deletedAt", true)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): MeSyncV2Tombstone {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var collection: String? = null
        var recordId: String? = null
        // Zero is just a placeholder; the required-field check through the flags rejects input
        // without "revision".
        var revision = 0L
        var deletedAt: String? = null
        var flags = 0 // one bit per element that was read
        var notDone = true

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
                    // deletedAt accepts an explicit JSON null as well as a missing key.
                    deletedAt = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), deletedAt) as String?
                    flags = flags or 0x8
                }

                -1 -> {
                    notDone = false
                }

                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Argument order differs from the descriptor order, with revision before the strings, so
        // it must follow the constructor.
        return MeSyncV2Tombstone(flags, revision, collection, recordId, deletedAt)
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

        val output = encoder.d(descriptor)
        output.P(descriptor, 0, collection)
        output.P(descriptor, 1, recordId)
        output.I(descriptor, 2, revision)

        // deletedAt is omitted when null unless the format forces defaults, so a tombstone without
        // a deletion time writes three keys.
        if (output.u0(this.descriptor) || deletedAt != null)
            output.K(descriptor, 3, String.serializer(), deletedAt)

        output.R(descriptor)
    }
}
