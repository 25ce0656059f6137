/*
 * Reads and writes ChangePhoneAccountRequest as new_phone, password and an optional reason.
 * Element indices 0, 1 and 2 come from the descriptor built in init, and every method here uses
 * that same order. Decoding records each field it sees as a bit and fails if either required
 * string is missing. Encoding skips reason when it is null and defaults are not being encoded.
 */
package app.auth

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ChangePhoneAccountRequestSerializer : GeneratedSerializer<ChangePhoneAccountRequest> {
    /**
     * Set once in init and shared by every encode and decode call.
     */
    private val serialDescriptor: SerialDescriptor

    override val descriptor: SerialDescriptor
        get() = serialDescriptor

    /**
     * Serializers listed in descriptor index order: two required strings, then a nullable string
     * for reason.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serialDesc = arrayOf<KSerializer<*>>(String.serializer(), String.serializer(), String.serializer().nullable)

        return serialDesc
    }

    override fun deserialize(decoder: Decoder): ChangePhoneAccountRequest {
        val descriptor = serialDescriptor
        val composite = decoder.beginStructure(descriptor)
        // Bit mask of fields read: 1 for new_phone, 2 for password, 4 for reason.
        var index = 0
        var password: String? = null
        var reason: String? = null
        var newPhone: String? = null
        var flag = true
        while (flag) {
            // An index of -1 means no elements remain, and any index outside 0 to 2 raises
            // SerializationException.
            when (val elementIndex = composite.decodeElementIndex(descriptor)) {
                -1 -> flag = false
                0 -> {
                    newPhone = composite.decodeStringElement(descriptor, 0)
                    index = index or 1
                }
                1 -> {
                    password = composite.decodeStringElement(descriptor, 1)
                    index = index or 2
                }
                2 -> {
                    // The nullable decode accepts an explicit null, and a missing reason stays
                    // null because bit 4 is never required.
                    reason = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), reason)
                    index = index or 4
                }
                else -> throw SerializationException("An unknown field for index " + elementIndex)
            }
        }
        composite.endStructure(descriptor)
        // newPhone and password are required; the seen-fields mask tells which ones were read.
        if (index and 0x3 != 0x3) throwMissingFieldException(index, 0x3, descriptor)
        // The !! cannot fail here: if only new_phone was read, the mask is 1, and 1 and 3 gives 1,
        // not 3, so the check throws first.
        return ChangePhoneAccountRequest(
            newPhone!!,
            password!!,
            reason
        )
    }

    override fun serialize(encoder: Encoder, value: ChangePhoneAccountRequest) {
        val serialDesc = serialDescriptor
        val composite = encoder.beginStructure(serialDesc)

        composite.encodeStringElement(serialDesc, 0, value.newPhone)
        composite.encodeStringElement(serialDesc, 1, value.password)

        // `reason` is optional: written when defaults are encoded or it is non-null.
        if (composite.shouldEncodeElementDefault(serialDesc, 2) || value.reason != null) {
            composite.encodeNullableSerializableElement(
                serialDesc,
                2,
                String.serializer(),
                value.reason
            )
        }

        composite.endStructure(serialDesc)
    }

    init {
        // Element order sets indices 0, 1 and 2; reordering the elements breaks the index mapping
        // in deserialize and serialize.
        serialDescriptor = buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.ChangePhoneAccountRequest") {
            element<String>("new_phone")
            element<String>("password")
            element<String?>("reason", isOptional = true)
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
