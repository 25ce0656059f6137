package app.auth

import kotlinx.serialization.KSerializer
import pipeline.result.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.encoding.Encoder

internal object MeSyncDataSerializer : GeneratedSerializer<MeSyncData> {
    /**
     * All three elements are optional, so an empty object decodes to the class defaults.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnemex.mikrotik.data.auth.MeSyncData", this, 3)
        .apply {
            addElement("routers", true)
            addElement("quickAccess", true)
            addElement("vpn", true)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): MeSyncData {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var routers: List<MeRouterPushDto>? = null
        var quickAccess: List<String>? = null
        var vpn: MeVpnDto? = null
        // List serializers come from the class itself so element types stay in one place.
        val childSerializers = MeSyncData.childSerializers

        var flags = 0 // one bit per element that was read
        var notDone = true
        while (notDone) {
            when (val index = input.decodeElementIndex(descriptor)) {
                0 -> {
                    // Non-nullable decode is used, so an explicit JSON null for "routers" fails
                    // rather than becoming null.
                    routers = input.decodeSerializableElement(descriptor, 0, childSerializers[0], routers) as List<MeRouterPushDto>?
                    flags = flags or 0x1
                }

                1 -> {
                    quickAccess = input.decodeSerializableElement(descriptor, 1, childSerializers[1], quickAccess) as List<String>?
                    flags = flags or 0x2
                }

                2 -> {
                    vpn = input.decodeSerializableElement(descriptor, 2, MeVpnDtoSerializer, vpn) as MeVpnDto?
                    flags = flags or 0x4
                }

                -1 -> {
                    notDone = false
                }

                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Missing keys keep null here; the constructor uses the flags to substitute defaults.
        return MeSyncData(flags, routers, quickAccess, vpn)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = MeSyncData.childSerializers
        return arrayOf(childSerializers[0], childSerializers[1], MeVpnDtoSerializer)
    }

    override fun serialize(encoder: Encoder, value: MeSyncData) {
        val vpn = value.vpn
        val quickAccess = value.quickAccess
        val routers = value.routers
        val descriptor = descriptor

        val output = encoder.d(descriptor)
        val childSerializers = MeSyncData.childSerializers

        // Each field is written only when it differs from its default or the format requests
        // defaults, e.g. an empty routers list is skipped.
        if (output.u0(this.descriptor) || routers != emptyList<RouterImportItemDto>())
            output.L(descriptor, 0, childSerializers[0], routers)

        if (output.u0(this.descriptor) || quickAccess != emptyList<String>())
            output.L(descriptor, 1, childSerializers[1], quickAccess)

        // A fresh default MeVpnDto is compared by value, so the data class equality decides
        // whether vpn is written.
        if (output.u0(this.descriptor) || vpn != MeVpnDto())
            output.L(descriptor, 2, MeVpnDtoSerializer, vpn)

        output.R(descriptor)
    }
}
