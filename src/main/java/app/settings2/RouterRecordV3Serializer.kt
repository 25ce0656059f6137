/*
 * Converts RouterRecordV3 to and from kotlinx.serialization formats by element index. The
 * descriptor fixes the 18 element names and marks which ones are optional. childSerializers gives
 * each index its serializer in the same order. deserialize reads elements in whatever order the
 * decoder yields, records each index it sees in a bit mask, and rejects input missing any of
 * elements 1 to 8 before it builds the record, filling defaults for the rest. serialize writes
 * elements under the same indices and guards each optional one with a check against its default
 * value.
 */
package app.settings2

import com.galnemex.mikrotik.data.model.RouterUsageType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.Decoder

object RouterRecordV3Serializer : GeneratedSerializer<RouterRecordV3> {
    /**
     * The boolean after each name marks the element optional. Only indices 1 to 8 (id through
     * passwordIv) are required, which is the set deserialize checks with the mask 0x1FE.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnemex.mikrotik.data.datastore.CredentialStore.RouterRecordV3", this, 18).apply {
        addElement("schema", true)
        addElement("id", false)
        addElement("label", false)
        addElement("host", false)
        addElement("port", false)
        addElement("useTls", false)
        addElement("username", false)
        addElement("passwordCipher", false)
        addElement("passwordIv", false)
        addElement("cloudEnabled", true)
        addElement("certFingerprint", true)
        addElement("usageType", true)
        addElement("serialNumber", true)
        addElement("isCloudShortcut", true)
        addElement("cloudRouterVersion", true)
        addElement("cloudRouterIdentity", true)
        addElement("cloudRouterModel", true)
        addElement("routerId", true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * The order must match the descriptor indices. Nullable serializers sit at 9, 10, 12 and 14 to
     * 17, while usageType (11) and isCloudShortcut (13) are non-null with defaults.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val str = String.serializer()
        val bool = Boolean.serializer()
        return arrayOf(
            Int.serializer(), str, str, str, Int.serializer(), bool, str, str, str,
            bool.nullable,
            str.nullable,
            str,
            str.nullable,
            bool,
            str.nullable,
            str.nullable,
            str.nullable,
            str.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): RouterRecordV3 {
        val dec = decoder.beginStructure(descriptor)
        var done = false
        var idx = 0
        // One bit per element that was present in the input
        var seen = 0
        // These starting values are what a record gets when an optional element is absent: schema
        // 3, isCloudShortcut false and the nullable fields null. usage stays null until
        // construction resolves it.
        var schema = 3; var id: String? = null; var label: String? = null; var host: String? = null
        var port = 0; var useTls = false; var username: String? = null; var cipher: String? = null; var iv: String? = null
        var cloudEnabled: Boolean? = null; var fp: String? = null; var usage: String? = null; var serial: String? = null
        var isCloud = false; var ver: String? = null; var ident: String? = null; var model: String? = null; var rid: String? = null
        // Elements may arrive in any order and any subset, and the loop ends only when
        // decodeElementIndex returns -1.
        while (!done) {
            idx = dec.decodeElementIndex(descriptor)
            // Any index outside 0 to 17 throws UnknownFieldException, so unknown elements are
            // rejected rather than skipped.
            when (idx) {
                -1 -> done = true
                0 -> { schema = dec.decodeIntElement(descriptor, 0); seen = seen or 0x1 }
                1 -> { id = dec.decodeStringElement(descriptor, 1); seen = seen or 0x2 }
                2 -> { label = dec.decodeStringElement(descriptor, 2); seen = seen or 0x4 }
                3 -> { host = dec.decodeStringElement(descriptor, 3); seen = seen or 0x8 }
                4 -> { port = dec.decodeIntElement(descriptor, 4); seen = seen or 0x10 }
                5 -> { useTls = dec.decodeBooleanElement(descriptor, 5); seen = seen or 0x20 }
                6 -> { username = dec.decodeStringElement(descriptor, 6); seen = seen or 0x40 }
                7 -> { cipher = dec.decodeStringElement(descriptor, 7); seen = seen or 0x80 }
                8 -> { iv = dec.decodeStringElement(descriptor, 8); seen = seen or 0x100 }
                // The current value is passed as the previous value for the nullable decode, and a
                // null in the input yields null.
                9 -> { cloudEnabled = dec.decodeNullableSerializableElement(descriptor, 9, Boolean.serializer(), cloudEnabled); seen = seen or 0x200 }
                10 -> { fp = dec.decodeNullableSerializableElement(descriptor, 10, String.serializer(), fp); seen = seen or 0x400 }
                // usageType is decoded as a non-null string even though the element is optional.
                11 -> { usage = dec.decodeStringElement(descriptor, 11); seen = seen or 0x800 }
                12 -> { serial = dec.decodeNullableSerializableElement(descriptor, 12, String.serializer(), serial); seen = seen or 0x1000 }
                13 -> { isCloud = dec.decodeBooleanElement(descriptor, 13); seen = seen or 0x2000 }
                14 -> { ver = dec.decodeNullableSerializableElement(descriptor, 14, String.serializer(), ver); seen = seen or 0x4000 }
                15 -> { ident = dec.decodeNullableSerializableElement(descriptor, 15, String.serializer(), ident); seen = seen or 0x8000 }
                16 -> { model = dec.decodeNullableSerializableElement(descriptor, 16, String.serializer(), model); seen = seen or 0x10000 }
                17 -> { rid = dec.decodeNullableSerializableElement(descriptor, 17, String.serializer(), rid); seen = seen or 0x20000 }
                else -> throw pipeline.result.UnknownFieldException(idx)
            }
        }
        // Bit n of seen stands for element n, so required elements 1 to 8 form 0x1FE. Input
        // holding elements 1 to 7 but no passwordIv gives seen 0xFE, which fails the check below
        // and throws.
        dec.endStructure(descriptor)
        // Required elements missing from the input are reported from the seen mask; optional ones
        // keep their defaults.
        if (seen and 0x1FE != 0x1FE) throwMissingFieldException(seen, 0x1FE, descriptor)
        // The !! assertions hold because the mask check guarantees each required field was
        // decoded. An absent usageType falls back to RouterUsageType.DEFAULT.key.
        return RouterRecordV3(schema, id!!, label!!, host!!, port, useTls, username!!, cipher!!, iv!!,
            cloudEnabled, fp, usage ?: RouterUsageType.DEFAULT.key, serial, isCloud, ver, ident, model, rid)
    }

    override fun serialize(encoder: Encoder, value: RouterRecordV3) {
        val self = value
        val enc = encoder.d(descriptor)
        // Optional elements are written only when they differ from their defaults, unless defaults are forced
        if (enc.u0(descriptor) || self.schema != 3) {
            enc.G(0, self.schema, descriptor)
        }
        // No condition guards indices 1 to 8, the elements deserialize requires, so they are
        // handed to the encoder for every record.
        enc.P(descriptor, 1, self.id)
        enc.P(descriptor, 2, self.label)
        enc.P(descriptor, 3, self.host)
        enc.G(4, self.port, descriptor)
        enc.w(descriptor, 5, self.useTls)
        enc.P(descriptor, 6, self.username)
        enc.P(descriptor, 7, self.passwordCipher)
        enc.P(descriptor, 8, self.passwordIv)
        if (enc.u0(descriptor) || self.cloudEnabled != null)
            enc.K(descriptor, 9, Boolean.serializer(), self.cloudEnabled)
        if (enc.u0(descriptor) || self.certFingerprint != null)
            enc.K(descriptor, 10, String.serializer(), self.certFingerprint)
        // Compared against the same RouterUsageType.DEFAULT.key that deserialize substitutes when
        // element 11 is absent, so a default usageType reads back unchanged whether or not it is
        // written.
        if (enc.u0(descriptor) || self.usageType != RouterUsageType.DEFAULT.key)
            enc.P(descriptor, 11, self.usageType)
        if (enc.u0(descriptor) || self.serialNumber != null)
            enc.K(descriptor, 12, String.serializer(), self.serialNumber)
        // deserialize defaults isCloudShortcut to false, so the value check alone passes only for
        // true.
        if (enc.u0(descriptor) || self.isCloudShortcut)
            enc.w(descriptor, 13, self.isCloudShortcut)
        if (enc.u0(descriptor) || self.cloudRouterVersion != null)
            enc.K(descriptor, 14, String.serializer(), self.cloudRouterVersion)
        if (enc.u0(descriptor) || self.cloudRouterIdentity != null)
            enc.K(descriptor, 15, String.serializer(), self.cloudRouterIdentity)
        if (enc.u0(descriptor) || self.cloudRouterModel != null)
            enc.K(descriptor, 16, String.serializer(), self.cloudRouterModel)
        if (enc.u0(descriptor) || self.routerId != null)
            enc.K(descriptor, 17, String.serializer(), self.routerId)
        enc.R(descriptor)
    }
}
