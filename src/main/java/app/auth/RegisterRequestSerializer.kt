/*
 * Reads and writes RegisterRequest as a structure of nine elements. Name, phone, password and
 * device_id are required strings, while device_name, device_model, os_version and app_version are
 * optional nullable strings, and app_version_code is an optional nullable Int. Element indexes 0
 * to 8 must agree across the descriptor, childSerializers, the decode branches and the encode
 * calls. Decoding records each element it reads as a bit in a mask and rejects the input if any
 * required bit is unset. Encoding always writes the four required strings, but writes an optional
 * one only when it is set or when the encoder asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object RegisterRequestSerializer : GeneratedSerializer<RegisterRequest> {
    /**
     * isOptional = true marks the elements that may be absent from the input; the first four have
     * no default and must appear.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.RegisterRequest") {
            element("name", childSerializers()[0].descriptor, isOptional = false)
            element("phone", childSerializers()[1].descriptor, isOptional = false)
            element("password", childSerializers()[2].descriptor, isOptional = false)
            element("device_id", childSerializers()[3].descriptor, isOptional = false)
            element("device_name", childSerializers()[4].descriptor, isOptional = true)
            element("device_model", childSerializers()[5].descriptor, isOptional = true)
            element("os_version", childSerializers()[6].descriptor, isOptional = true)
            element("app_version", childSerializers()[7].descriptor, isOptional = true)
            element("app_version_code", childSerializers()[8].descriptor, isOptional = true)
        }

    /**
     * The serializers are listed in element-index order, and each nullable wrapper lets its
     * element hold an explicit null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringNullable = StringSerializer.nullable
        return arrayOf(
            StringSerializer, // name
            StringSerializer, // phone
            StringSerializer, // password
            StringSerializer, // device_id
            stringNullable,   // device_name
            stringNullable,   // device_model
            stringNullable,   // os_version
            stringNullable,   // app_version
            IntSerializer.nullable, // app_version_code as nullable Int
        )
    }

    override fun deserialize(decoder: Decoder): RegisterRequest {
        val dec = decoder.beginStructure(descriptor)
        var name: String? = null
        var phone: String? = null
        var password: String? = null
        var deviceId: String? = null
        var deviceName: String? = null
        var deviceModel: String? = null
        var osVersion: String? = null
        var appVersion: String? = null
        var appVersionCode: Int? = null
        var i = 1
        // Bit mask of the elements that were read
        var seen = 0
        while (i != 0) {
            // Elements arrive in input order, not index order, so each branch stores its value and
            // sets bit 1 shl index in seen.
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> i = 0
                0 -> { name = dec.decodeStringElement(descriptor, 0); seen = seen or 0x1 }
                1 -> { phone = dec.decodeStringElement(descriptor, 1); seen = seen or 0x2 }
                2 -> { password = dec.decodeStringElement(descriptor, 2); seen = seen or 0x4 }
                3 -> { deviceId = dec.decodeStringElement(descriptor, 3); seen = seen or 0x8 }
                // Optional strings are decoded through the nullable path, so an explicit null in
                // the input is accepted and still sets the bit.
                4 -> { deviceName = dec.decodeNullableSerializableElement(descriptor, 4, StringSerializer, deviceName); seen = seen or 0x10 }
                5 -> { deviceModel = dec.decodeNullableSerializableElement(descriptor, 5, StringSerializer, deviceModel); seen = seen or 0x20 }
                6 -> { osVersion = dec.decodeNullableSerializableElement(descriptor, 6, StringSerializer, osVersion); seen = seen or 0x40 }
                7 -> { appVersion = dec.decodeNullableSerializableElement(descriptor, 7, StringSerializer, appVersion); seen = seen or 0x80 }
                // app_version_code is decoded as Int? in the same way and sets bit 0x100.
                8 -> { appVersionCode = dec.decodeNullableSerializableElement(descriptor, 8, IntSerializer, appVersionCode); seen = seen or 0x100 }
                else -> throw SerializationException("An unknown field for index " + index)
            }
        }
        dec.endStructure(descriptor)
        // Elements 0..3 have no default value
        if ((seen and 0xf) != 0xf) throwMissingFieldException(seen, 0xf, descriptor)
        // Worked case: input with name, phone and device_id but no password gives seen = 0x1 or
        // 0x2 or 0x8 = 0xB. Then 0xB and 0xF = 0xB, which is not 0xF, so the check above throws.
        // Reaching this line means bits 0x1 to 0x8 are all set, so the four !! casts hold, and any
        // absent optional field stays null.
        return RegisterRequest(name!!, phone!!, password!!, deviceId!!, deviceName, deviceModel, osVersion, appVersion, appVersionCode)
    }

    /**
     * The required strings are written unconditionally, in index order.
     */
    override fun serialize(encoder: Encoder, value: RegisterRequest) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.name)
        enc.encodeStringElement(descriptor, 1, value.phone)
        enc.encodeStringElement(descriptor, 2, value.password)
        enc.encodeStringElement(descriptor, 3, value.deviceId)
        // A null optional field is skipped unless shouldEncodeElementDefault is true for it, as
        // with a Json configured to encode defaults. With that setting off and deviceName null,
        // element 4 is left out of the output.
        if (enc.shouldEncodeElementDefault(descriptor, 4) || value.deviceName != null)
            enc.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.deviceName)
        if (enc.shouldEncodeElementDefault(descriptor, 5) || value.deviceModel != null)
            enc.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.deviceModel)
        if (enc.shouldEncodeElementDefault(descriptor, 6) || value.osVersion != null)
            enc.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.osVersion)
        if (enc.shouldEncodeElementDefault(descriptor, 7) || value.appVersion != null)
            enc.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.appVersion)
        if (enc.shouldEncodeElementDefault(descriptor, 8) || value.appVersionCode != null)
            enc.encodeNullableSerializableElement(descriptor, 8, IntSerializer, value.appVersionCode)
        enc.endStructure(descriptor)
    }
}
