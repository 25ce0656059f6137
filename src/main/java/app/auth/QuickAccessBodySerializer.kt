/*
 * Reads and writes QuickAccessBody as an object with one required element, quickAccess, which is a
 * list of MeQuickAccessPushDto. Decoding loops over the reported element indexes, reads the list
 * at index 0 and sets mask bit 0x1. After the structure ends, it throws a missing-field error if
 * that bit is unset. Encoding writes the list unconditionally.
 */
package app.auth

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal object QuickAccessBodySerializer : GeneratedSerializer<QuickAccessBody> {
    private val fieldSerializers: Array<KSerializer<*>> = arrayOf(ListSerializer(MeQuickAccessPushDto.serializer()))

    /**
     * The single quickAccess key is required; a body without it is rejected.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.QuickAccessBody") {
            element("quickAccess", childSerializers()[0].descriptor, isOptional = false)
        }
    /**
     * One list serializer serves decoding and encoding so both agree on the element type.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(fieldSerializers[0])
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    override fun deserialize(decoder: Decoder): QuickAccessBody {
        val descriptor = descriptor; val c = decoder.beginStructure(descriptor)
        // Starts as null; a missing key leaves mask bit 0x1 unset.
        var quickAccess: List<*>? = null; var mask = 0
        var loop = true
        while (loop) {
            when (val i = c.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                // If the key repeats, the earlier list is passed as the previous value, and the
                // mask bit stays set.
                0 -> { quickAccess = c.decodeSerializableElement(descriptor, 0, fieldSerializers[0] as KSerializer<List<*>>, quickAccess); mask = mask or 0x1 }
                else -> throw SerializationException("An unknown field for index " + i)
            }
        }
        // endStructure runs before the check, so the object is fully consumed first; input {}
        // leaves the mask at 0 and fails.
        c.endStructure(descriptor); if (mask and 0x1 != 0x1) throwMissingFieldException(mask, 0x1, descriptor)
        @Suppress("UNCHECKED_CAST")
        return QuickAccessBody(quickAccess as List<MeQuickAccessPushDto>)
    }
    override fun serialize(encoder: Encoder, value: QuickAccessBody) {
        val descriptor = descriptor; val c = encoder.beginStructure(descriptor)
        // An empty list is still written, so the required key is present when the output is
        // decoded.
        c.encodeSerializableElement(descriptor, 0, fieldSerializers[0] as KSerializer<Any>, value.quickAccess)
        c.endStructure(descriptor)
    }
}
