/*
 * Converts RefreshRequest to and from a structured format through kotlinx.serialization, one
 * element at a time. The descriptor fixes six elements at indices 0 to 5, and childSerializers
 * gives the serializer for each index. Deserialize, serialize and the descriptor all rely on that
 * shared numbering, so the positions must stay aligned in all four places. Only refresh_token is
 * required. The other five are nullable, and serialize writes them only when they have a value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object RefreshRequestSerializer : GeneratedSerializer<RefreshRequest> {
    /**
     * The element names are the keys seen in the encoded form, and their order sets each index.
     * For example, device_name is index 1 and app_version_code is index 5.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.RefreshRequest") {
        element("refresh_token", childSerializers()[0].descriptor, isOptional = false)
        element("device_name", childSerializers()[1].descriptor, isOptional = true)
        element("device_model", childSerializers()[2].descriptor, isOptional = true)
        element("os_version", childSerializers()[3].descriptor, isOptional = true)
        element("app_version", childSerializers()[4].descriptor, isOptional = true)
        element("app_version_code", childSerializers()[5].descriptor, isOptional = true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    /**
     * Reads elements in whatever order the decoder reports them, until the index is -1. Any index
     * outside 0 to 5 throws SerializationException.
     */
    override fun deserialize(decoder: Decoder): RefreshRequest {
        val input = decoder.beginStructure(descriptor)
        var index: Int

        // Bit mask of the elements read; the constructor fills in defaults for the rest.
        var seen0 = 0
        // Each local keeps its value between loop turns. Each nullable local is passed back as the
        // previous value when its element is decoded.
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var local4: String? = null
        var local5: Int? = null
        var reading = true
        loop@ while (reading) {
            index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                // Each index sets its own bit: 0 sets 1, 1 sets 2, up to 5, which sets 0x20. Input
                // with only refresh_token and app_version ends with seen0 = 0x11.
                0 -> {
                    local0 = input.decodeStringElement(descriptor, 0)
                    seen0 = seen0 or 1
                }
                1 -> {
                    local1 = input.decodeNullableSerializableElement<String>(descriptor, 1, StringSerializer, local1)
                    seen0 = seen0 or 2
                }
                2 -> {
                    local2 = input.decodeNullableSerializableElement<String>(descriptor, 2, StringSerializer, local2)
                    seen0 = seen0 or 4
                }
                3 -> {
                    local3 = input.decodeNullableSerializableElement<String>(descriptor, 3, StringSerializer, local3)
                    seen0 = seen0 or 8
                }
                4 -> {
                    local4 = input.decodeNullableSerializableElement<String>(descriptor, 4, StringSerializer, local4)
                    seen0 = seen0 or 0x10
                }
                5 -> {
                    local5 = input.decodeNullableSerializableElement<Int>(descriptor, 5, IntSerializer, local5)
                    seen0 = seen0 or 0x20
                }
                else -> throw SerializationException("An unknown field for index " + index)
            }
        }
        // The structure is ended before the required-field check. A missing refresh_token is
        // therefore reported only after the whole input has been read.
        input.endStructure(descriptor)
        // Only bit 0x1, refresh_token, is mandatory. With seen0 = 0x10, (0x10 and 0x1) is 0, so
        // the call throws and names the missing field from the mask.
        if (seen0 and 0x1 != 0x1) throwMissingFieldException(seen0, 0x1, descriptor)
        // local0 is non-null here, because bit 0x1 is set only where it is assigned a decoded
        // String. Optional elements that never appeared are passed as null.
        return RefreshRequest(local0!!, local1, local2, local3, local4, local5)
    }

    /**
     * The order must match the descriptor's indices. The descriptor initializer also calls this
     * for each element's descriptor. Index 5 is the only Int element.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val local = StringSerializer
        return arrayOf(
            local,
            local.nullable,
            local.nullable,
            local.nullable,
            local.nullable,
            IntSerializer.nullable,
        )
    }

    override fun serialize(encoder: Encoder, value: RefreshRequest) {
        val refreshToken = value.refreshToken
        val appVersionCode = value.appVersionCode
        val appVersion = value.appVersion
        val osVersion = value.osVersion
        val deviceModel = value.deviceModel
        val deviceName = value.deviceName
        val output = encoder.beginStructure(descriptor)
        // refresh_token is always written, because it is the one required element.
        output.encodeStringElement(descriptor, 0, refreshToken)
        // A null optional element is left out, unless the output format asks for default values to
        // be encoded. For example, deviceName "x" is written, but a null deviceName is normally
        // skipped.
        if (output.shouldEncodeElementDefault(descriptor, 1) || deviceName != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, deviceName)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || deviceModel != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, deviceModel)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || osVersion != null) {
            output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, osVersion)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || appVersion != null) {
            output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, appVersion)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || appVersionCode != null) {
            output.encodeNullableSerializableElement(descriptor, 5, IntSerializer, appVersionCode)
        }
        // Closes the structure opened above. Each element is written between the begin and end
        // calls.
        output.endStructure(descriptor)
    }
}
