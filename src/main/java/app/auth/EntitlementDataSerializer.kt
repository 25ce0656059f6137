/*
 * Converts EntitlementData to and from a seven-field structure, using a descriptor whose indices 0
 * to 6 tie each key to one property. serialize writes a field only when the format asks for
 * defaults or the value differs from the value deserialize starts from. The constants in both
 * methods must therefore stay equal. deserialize takes element indices in whatever order the
 * decoder reports them and keeps the last value for a repeated key. Every element is optional, so
 * an empty object decodes to a fully defaulted instance.
 */
package app.auth

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object EntitlementDataSerializer : GeneratedSerializer<EntitlementData> {
    /**
     * Element order sets the indices used in serialize, deserialize and childSerializers.
     * Inserting or reordering an entry shifts every later index, so all three must change
     * together. The last three entries are nullable strings, so a JSON null is accepted for them.
     */
    override val descriptor = buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.EntitlementData") {
        element("tier", String.serializer().descriptor, isOptional = true)
        element("pro", Boolean.serializer().descriptor, isOptional = true)
        element("free", Boolean.serializer().descriptor, isOptional = true)
        element("trial_eligible", Boolean.serializer().descriptor, isOptional = true)
        element("trial_started_at", String.serializer().nullable.descriptor, isOptional = true)
        element("trial_ends_at", String.serializer().nullable.descriptor, isOptional = true)
        element("expires_at", String.serializer().nullable.descriptor, isOptional = true)
    }

    /**
     * Must list one serializer per descriptor element in the same order, with nullable wrappers on
     * indices 4 to 6.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable
    )

    override fun serialize(encoder: Encoder, value: EntitlementData) {
        val shouldEncodeElementDefault: Boolean
        val encodeTrialStartedAt: Boolean
        val encodeTrialEndsAt: Boolean
        val encodeExpiresAt: Boolean
        val output = encoder.beginStructure(descriptor)
        // The tier is left out only when defaults are not requested and it equals "free". With
        // Json's default settings, tier "free" writes nothing, while "pro" writes "tier":"pro".
        shouldEncodeElementDefault = if (output.shouldEncodeElementDefault(descriptor, 0)) true else value.tier != "free"
        if (shouldEncodeElementDefault) {
            output.encodeStringElement(descriptor, 0, value.tier)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.pro) {
            output.encodeBooleanElement(descriptor, 1, value.pro)
        }
        // The test is inverted because this flag starts as true: free = false is written, and free
        // = true is left out unless defaults are requested.
        if (output.shouldEncodeElementDefault(descriptor, 2) || !value.free) {
            output.encodeBooleanElement(descriptor, 2, value.free)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.trialEligible) {
            output.encodeBooleanElement(descriptor, 3, value.trialEligible)
        }
        // When defaults are requested, the nullable timestamps are written even as null; otherwise
        // only non-null values appear.
        encodeTrialStartedAt = output.shouldEncodeElementDefault(descriptor, 4) || value.trialStartedAt != null
        if (encodeTrialStartedAt) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.trialStartedAt)
        }
        encodeTrialEndsAt = output.shouldEncodeElementDefault(descriptor, 5) || value.trialEndsAt != null
        if (encodeTrialEndsAt) {
            output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.trialEndsAt)
        }
        encodeExpiresAt = output.shouldEncodeElementDefault(descriptor, 6) || value.expiresAt != null
        if (encodeExpiresAt) {
            output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.expiresAt)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): EntitlementData {
        val input = decoder.beginStructure(descriptor)
        var loop = true
        // absent fields keep the class defaults
        var _tier = "free"
        var _pro = false
        var _free = true
        var _trialEligible = false
        var _trialStartedAt: String? = null
        var _trialEndsAt: String? = null
        var _expiresAt: String? = null
        // decodeElementIndex returns -1 once the structure is exhausted. Any index outside 0..6
        // throws, so this when must cover the same indices as the descriptor.
        while (loop) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    loop = false
                }
                0 -> {
                    _tier = input.decodeStringElement(descriptor, 0)
                }
                1 -> {
                    _pro = input.decodeBooleanElement(descriptor, 1)
                }
                2 -> {
                    _free = input.decodeBooleanElement(descriptor, 2)
                }
                3 -> {
                    _trialEligible = input.decodeBooleanElement(descriptor, 3)
                }
                4 -> {
                    // A repeated key simply overwrites the value read earlier.
                    _trialStartedAt = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), _trialStartedAt)
                }
                5 -> {
                    _trialEndsAt = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), _trialEndsAt)
                }
                6 -> {
                    _expiresAt = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), _expiresAt)
                }
                else -> throw SerializationException("An unknown field for index " + index)
            }
        }
        input.endStructure(descriptor)
        return EntitlementData(
            tier = _tier,
            pro = _pro,
            free = _free,
            trialEligible = _trialEligible,
            trialStartedAt = _trialStartedAt,
            trialEndsAt = _trialEndsAt,
            expiresAt = _expiresAt
        )
    }
}
