package app.auth

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal object QuickAccessBodySerializer : GeneratedSerializer<QuickAccessBody> {
    /**
     * The single quickAccess key is required; a body without it fails in the constructor.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnemex.mikrotik.data.auth.QuickAccessBody", this, 1).apply {
            addElement("quickAccess", false)
        }
    /**
     * Shares the list serializer declared on QuickAccessBody so both places agree on the element
     * type.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(QuickAccessBody.childSerializers[0])
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    override fun deserialize(decoder: Decoder): QuickAccessBody {
        val descriptor = descriptor; val c = decoder.beginStructure(descriptor)
        // Starts as null so the constructor can detect a missing key through mask bit 0x1.
        var quickAccess: List<*>? = null; var mask = 0
        var loop = true
        while (loop) {
            when (val i = c.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                // The previous list is passed in case the key appears twice.
                0 -> { quickAccess = c.decodeSerializableElement(descriptor, 0, QuickAccessBody.childSerializers[0] as KSerializer<List<*>>, quickAccess); mask = mask or 0x1 }
                else -> throw UnknownFieldException(i)
            }
        }
        c.endStructure(descriptor); return QuickAccessBody(mask, quickAccess)
    }
    override fun serialize(encoder: Encoder, value: QuickAccessBody) {
        val descriptor = descriptor; val c = encoder.beginStructure(descriptor)
        // The list is always written, since the field has no default.
        c.encodeSerializableElement(descriptor, 0, QuickAccessBody.childSerializers[0] as KSerializer<Any>, value.quickAccess)
        c.endStructure(descriptor)
    }
}
