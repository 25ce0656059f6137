/*
 * Provides a hand-written kotlinx.serialization serializer that maps LedgerPrefill's twelve
 * properties to indexed, named elements. On read it fills defaults for optional elements, and on
 * write it can omit values equal to those defaults. The descriptor, childSerializers, deserialize
 * and serialize all depend on the same index order, from 0 for schemaVersion to 11 for
 * currencyScale. The backend and action serializers at 6 and 7 are taken from LedgerPrefill's own
 * childSerializers, so they must keep those positions there as well. Decoding loops over element
 * indexes until the decoder signals the end, and only then builds the object.
 */
package app.ui.customers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(InternalSerializationApi::class)
object LedgerPrefillSerializer :
    GeneratedSerializer<LedgerPrefill> {
    /**
     * Element order here fixes the indexes every other member uses. The elements without
     * isOptional (sourceOperationId, username, backend and action) have no default in deserialize.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(
            "com.galnemex.mikrotik.ui.customers.LedgerPrefill",
        ) {
            element("schemaVersion", childSerializers()[0].descriptor, isOptional = true)
            element("sourceOperationId", childSerializers()[1].descriptor)
            element("username", childSerializers()[2].descriptor)
            element("profileName", childSerializers()[3].descriptor, isOptional = true)
            element("routerKey", childSerializers()[4].descriptor, isOptional = true)
            element("routerLabel", childSerializers()[5].descriptor, isOptional = true)
            element("backend", childSerializers()[6].descriptor)
            element("action", childSerializers()[7].descriptor)
            element("occurredAt", childSerializers()[8].descriptor, isOptional = true)
            element("amountMinor", childSerializers()[9].descriptor, isOptional = true)
            element("currencyLabel", childSerializers()[10].descriptor, isOptional = true)
            element("currencyScale", childSerializers()[11].descriptor, isOptional = true)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Index 8 is a non-null Long and 9 to 11 are nullable, matching how deserialize reads them;
     * only 6 and 7 are delegated.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = LedgerPrefill.childSerializers()
        return arrayOf(
            Int.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            serializers[6],
            serializers[7],
            Long.serializer(),
            Long.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
        )
    }

    override fun deserialize(decoder: Decoder): LedgerPrefill {
        val input = decoder.beginStructure(descriptor)
        // The unchecked casts at 6 and 7 hold only while LedgerPrefill keeps backend and action at
        // those positions.
        val serializers = LedgerPrefill.childSerializers()
        // These starting values are the defaults for elements absent from the input: schema
        // version 1, empty strings for the profile and router fields, the clock at decode time for
        // occurredAt, and null for the amount and currency fields.
        var schemaVersion = 1
        var sourceOperationId: String? = null
        var username: String? = null
        var profileName = ""
        var routerKey = ""
        var routerLabel = ""
        var backend: PrefillBackend? = null
        var action: LedgerEntryKind? = null
        var occurredAt = System.currentTimeMillis()
        var amountMinor: Long? = null
        var currencyLabel: String? = null
        var currencyScale: Int? = null
        var readElement = true
        // Elements may arrive in any order. An index of -1 ends the loop, and any index outside 0
        // to 11 throws SerializationException.
        while (readElement) {
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> readElement = false
                0 -> schemaVersion = input.decodeIntElement(descriptor, 0)
                1 -> sourceOperationId = input.decodeStringElement(descriptor, 1)
                2 -> username = input.decodeStringElement(descriptor, 2)
                3 -> profileName = input.decodeStringElement(descriptor, 3)
                4 -> routerKey = input.decodeStringElement(descriptor, 4)
                5 -> routerLabel = input.decodeStringElement(descriptor, 5)
                // The previous value is passed in so the decoder can build on it if the element
                // appears more than once.
                6 -> backend = input.decodeSerializableElement(
                    descriptor,
                    6,
                    serializers[6] as KSerializer<PrefillBackend>,
                    backend,
                )

                7 -> action = input.decodeSerializableElement(
                    descriptor,
                    7,
                    serializers[7] as KSerializer<LedgerEntryKind>,
                    action,
                )

                8 -> occurredAt = input.decodeLongElement(descriptor, 8)
                9 -> amountMinor =
                    input.decodeNullableSerializableElement(descriptor, 9, Long.serializer(), amountMinor)
                10 -> currencyLabel =
                    input.decodeNullableSerializableElement(descriptor, 10, String.serializer(), currencyLabel)
                11 -> currencyScale =
                    input.decodeNullableSerializableElement(descriptor, 11, Int.serializer(), currencyScale)
                else -> throw SerializationException("An unknown field for index " + index)
            }
        }
        input.endStructure(descriptor)
        // The four required fields are asserted non-null, so input missing any of them throws when
        // the object is built instead of yielding a partial value.
        return LedgerPrefill(
            schemaVersion,
            sourceOperationId!!,
            username!!,
            profileName,
            routerKey,
            routerLabel,
            backend!!,
            action!!,
            occurredAt,
            amountMinor,
            currencyLabel,
            currencyScale,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: LedgerPrefill,
    ) {
        val output = encoder.beginStructure(descriptor)
        val serializers = LedgerPrefill.childSerializers()
        // Each optional element is written when the format asks for defaults or when the value
        // differs from deserialize's default. For example, schemaVersion 2 is always written,
        // while 1 is dropped by a format that skips defaults.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.schemaVersion != 1) output.encodeIntElement(
            descriptor,
            0,
            value.schemaVersion,
        )
        output.encodeStringElement(descriptor, 1, value.sourceOperationId)
        output.encodeStringElement(descriptor, 2, value.username)
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.profileName != "") output.encodeStringElement(
            descriptor,
            3,
            value.profileName,
        )
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.routerKey != "") output.encodeStringElement(
            descriptor,
            4,
            value.routerKey,
        )
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.routerLabel != "") output.encodeStringElement(
            descriptor,
            5,
            value.routerLabel,
        )
        output.encodeSerializableElement(descriptor, 6, serializers[6] as KSerializer<PrefillBackend>, value.backend)
        output.encodeSerializableElement(descriptor, 7, serializers[7] as KSerializer<LedgerEntryKind>, value.action)
        // The default compared here is the clock at encode time, so a stored timestamp is written
        // unless it matches that same millisecond.
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.occurredAt != System.currentTimeMillis()) output.encodeLongElement(
            descriptor,
            8,
            value.occurredAt,
        )
        // A null amount or currency field is omitted unless the format requests defaults, in which
        // case an explicit null is written.
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.amountMinor != null) output.encodeNullableSerializableElement(
            descriptor,
            9,
            Long.serializer(),
            value.amountMinor,
        )
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.currencyLabel != null) output.encodeNullableSerializableElement(
            descriptor,
            10,
            String.serializer(),
            value.currencyLabel,
        )
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.currencyScale != null) output.encodeNullableSerializableElement(
            descriptor,
            11,
            Int.serializer(),
            value.currencyScale,
        )
        output.endStructure(descriptor)
    }
}
