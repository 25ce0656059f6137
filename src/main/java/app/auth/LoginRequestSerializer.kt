/*
 * Converts LoginRequest to and from a kotlinx.serialization structure with snake_case element
 * names such as device_id and app_version_code. Three string elements are required: phone,
 * password and device_id. The remaining four strings and one Int are nullable and optional. The
 * descriptor, childSerializers, the decode branches and the encode calls share one index order
 * from 0 to 7. Each decoded index sets the matching bit in seen1, so the required elements can be
 * checked after the loop.
 */
package app.auth

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object LoginRequestSerializer : GeneratedSerializer<LoginRequest> {
    /**
     * isOptional tells the format which keys may be missing. It must agree with the 0x7 mask in
     * deserialize, which covers indexes 0 to 2 only.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.LoginRequest") {
        element("phone", childSerializers()[0].descriptor, isOptional = false)
        element("password", childSerializers()[1].descriptor, isOptional = false)
        element("device_id", childSerializers()[2].descriptor, isOptional = false)
        element("device_name", childSerializers()[3].descriptor, isOptional = true)
        element("device_model", childSerializers()[4].descriptor, isOptional = true)
        element("os_version", childSerializers()[5].descriptor, isOptional = true)
        element("app_version", childSerializers()[6].descriptor, isOptional = true)
        element("app_version_code", childSerializers()[7].descriptor, isOptional = true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * One String serializer is reused for every string slot, and slots 3 to 7 are wrapped in
     * nullable so that a null value decodes to null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            Int.serializer().nullable,
        )
    }

    override fun deserialize(decoder: Decoder): LoginRequest {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var seen1 = 0
        // The required fields also start as null, so the mask check below, not these initial
        // values, guarantees that they are set before use.
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var local4: String? = null
        var local5: String? = null
        var local6: String? = null
        var local7: Int? = null

        var index = -1
        // Elements may arrive in any order. Each branch stores the value and ORs in the bit 1 shl
        // index; for example, device_model at index 4 sets 0x10.
        while (true) {
            index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    // Required strings use decodeStringElement, while indexes 3 to 7 go through
                    // nullable serializers instead.
                    local0 = compositeDecoder.decodeStringElement(descriptor, 0)
                    seen1 = seen1 or 0x00000001
                }
                1 -> {
                    local1 = compositeDecoder.decodeStringElement(descriptor, 1)
                    seen1 = seen1 or 0x00000002
                }
                2 -> {
                    local2 = compositeDecoder.decodeStringElement(descriptor, 2)
                    seen1 = seen1 or 0x00000004
                }
                3 -> {
                    local3 = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), local3)
                    seen1 = seen1 or 0x00000008
                }
                4 -> {
                    local4 = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), local4)
                    seen1 = seen1 or 0x00000010
                }
                5 -> {
                    local5 = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), local5)
                    seen1 = seen1 or 0x00000020
                }
                6 -> {
                    local6 = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), local6)
                    seen1 = seen1 or 0x00000040
                }
                7 -> {
                    local7 = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, Int.serializer(), local7)
                    seen1 = seen1 or 0x00000080
                }
                else -> throw SerializationException("An unknown field for index " + index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // The 0x7 mask covers phone, password and device_id. For example, a body with phone,
        // password and device_name gives seen1 = 0x1 or 0x2 or 0x8 = 0xB. Then 0xB and 0x7 = 0x3,
        // so the check fails and reports the missing device_id.
        if (seen1 and 0x7 != 0x7) throwMissingFieldException(seen1, 0x7, descriptor)
        // The !! on the first three values is backed by the mask check. Optional values that never
        // arrived are passed as null.
        return LoginRequest(local0!!, local1!!, local2!!, local3, local4, local5, local6, local7)
    }

    override fun serialize(encoder: Encoder, value: LoginRequest) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)

        // The three required strings are always written, in index order.
        compositeEncoder.encodeStringElement(descriptor, 0, value.phone)
        compositeEncoder.encodeStringElement(descriptor, 1, value.password)
        compositeEncoder.encodeStringElement(descriptor, 2, value.deviceId)
        // Each optional element is skipped when it is null unless the format asks for defaults, so
        // a request with no device details encodes only the three required keys.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.deviceName != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.deviceName)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.deviceModel != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.deviceModel)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.osVersion != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.osVersion)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.appVersion != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.appVersion)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.appVersionCode != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 7, Int.serializer(), value.appVersionCode)
        }
        compositeEncoder.endStructure(descriptor)
    }

}
