/*
 * Reads and writes MeSyncData as a structure with three optional elements: a routers list, a
 * quickAccess list and a vpn object. Decoding collects each element into a nullable local, then
 * substitutes an empty list or a fresh MeVpnDto() for any key that never appeared. Encoding does
 * the reverse and drops an element equal to that default unless the format encodes defaults. The
 * shared fieldSerializers array supplies the list serializers to childSerializers, deserialize and
 * serialize alike.
 */
package app.auth

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Encoder

@OptIn(InternalSerializationApi::class)
internal object MeSyncDataSerializer : GeneratedSerializer<MeSyncData> {
    /**
     * Declared before descriptor because the descriptor builder calls childSerializers(), which
     * reads this array while the object initializes; placed below descriptor, that read would see
     * null.
     */
    private val fieldSerializers: Array<KSerializer<*>> = arrayOf(ListSerializer(MeRouterDtoSerializer), ListSerializer(MeQuickAccessDto.serializer()), MeVpnDtoSerializer)
    /**
     * All three elements are optional, so an empty object decodes to MeSyncData(emptyList(),
     * emptyList(), MeVpnDto()).
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.MeSyncData") {
            element("routers", childSerializers()[0].descriptor, isOptional = true)
            element("quickAccess", childSerializers()[1].descriptor, isOptional = true)
            element("vpn", childSerializers()[2].descriptor, isOptional = true)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): MeSyncData {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var routers: List<MeRouterDto>? = null
        var quickAccess: List<MeQuickAccessDto>? = null
        var vpn: MeVpnDto? = null
        // One set of list serializers serves decoding and encoding so element types stay in one place.
        val childSerializers = fieldSerializers

        var flags = 0 // one bit per element that was read
        var notDone = true
        while (notDone) {
            // Each branch stores its element and sets a flag bit, but no bit is checked afterwards
            // because nothing here is required.
            when (val index = input.decodeElementIndex(descriptor)) {
                0 -> {
                    routers = input.decodeSerializableElement(descriptor, 0, childSerializers[0], routers) as List<MeRouterDto>?
                    flags = flags or 0x1
                }

                1 -> {
                    quickAccess = input.decodeSerializableElement(descriptor, 1, childSerializers[1], quickAccess) as List<MeQuickAccessDto>?
                    flags = flags or 0x2
                }

                2 -> {
                    vpn = input.decodeSerializableElement(descriptor, 2, MeVpnDtoSerializer, vpn) as MeVpnDto?
                    flags = flags or 0x4
                }

                -1 -> {
                    notDone = false
                }

                else -> throw SerializationException("An unknown field for index " + index)
            }
        }
        input.endStructure(descriptor)
        // Missing keys keep null here and get the defaults.
        return MeSyncData(routers ?: emptyList(), quickAccess ?: emptyList(), vpn ?: MeVpnDto())
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = fieldSerializers
        return arrayOf(childSerializers[0], childSerializers[1], MeVpnDtoSerializer)
    }

    override fun serialize(encoder: Encoder, value: MeSyncData) {
        val vpn = value.vpn
        val quickAccess = value.quickAccess
        val routers = value.routers
        val descriptor = descriptor

        val output = encoder.beginStructure(descriptor)
        val childSerializers = fieldSerializers

        // List comparison is by content, so any empty routers list equals emptyList() and is
        // skipped unless defaults are encoded.
        if (output.shouldEncodeElementDefault(descriptor, 0) || routers != emptyList<MeRouterDto>())
            output.encodeSerializableElement(descriptor, 0, childSerializers[0] as KSerializer<Any?>, routers)

        if (output.shouldEncodeElementDefault(descriptor, 1) || quickAccess != emptyList<MeQuickAccessDto>())
            output.encodeSerializableElement(descriptor, 1, childSerializers[1] as KSerializer<Any?>, quickAccess)

        // vpn is compared through equals with a newly built MeVpnDto(); when they are equal the
        // element is left out, and decoding the missing key yields MeVpnDto() again.
        if (output.shouldEncodeElementDefault(descriptor, 2) || vpn != MeVpnDto())
            output.encodeSerializableElement(descriptor, 2, MeVpnDtoSerializer, vpn)

        output.endStructure(descriptor)
    }
}
