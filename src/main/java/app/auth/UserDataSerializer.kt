/*
 * Reads and writes UserData as a structure of ten elements. User_id, name, phone, is_premium,
 * expiration_date and device_id are required, while created_at, status, role and entitlement are
 * optional. device_id is required yet nullable: it must appear in the input but may be null, and
 * it is always written. Decoding collects elements in any order, tracks each one it reads as a bit
 * in seen, and rejects input that lacks any of the six required bits; entitlement is handed to
 * EntitlementDataSerializer. Element indexes 0 to 9 link the descriptor, childSerializers,
 * deserialize and serialize, so they must change together.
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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object UserDataSerializer : GeneratedSerializer<UserData> {
    /**
     * Elements 0 to 5 have isOptional = false, which matches the 0x3f mask in deserialize.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.UserData") {
            element("user_id", childSerializers()[0].descriptor, isOptional = false)
            element("name", childSerializers()[1].descriptor, isOptional = false)
            element("phone", childSerializers()[2].descriptor, isOptional = false)
            element("is_premium", childSerializers()[3].descriptor, isOptional = false)
            element("expiration_date", childSerializers()[4].descriptor, isOptional = false)
            element("device_id", childSerializers()[5].descriptor, isOptional = false)
            element("created_at", childSerializers()[6].descriptor, isOptional = true)
            element("status", childSerializers()[7].descriptor, isOptional = true)
            element("role", childSerializers()[8].descriptor, isOptional = true)
            element("entitlement", childSerializers()[9].descriptor, isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Among the required elements, only device_id uses a nullable serializer, so it is the
        // only one of them that accepts an explicit null.
        val stringNullable = StringSerializer.nullable
        return arrayOf(
            StringSerializer,            // user_id
            StringSerializer,            // name
            StringSerializer,            // phone
            BooleanSerializer,           // is_premium
            StringSerializer,            // expiration_date
            stringNullable,              // device_id
            stringNullable,              // created_at
            stringNullable,              // status
            stringNullable,              // role
            EntitlementDataSerializer.nullable, // entitlement
        )
    }

    override fun deserialize(decoder: Decoder): UserData {
        val dec = decoder.beginStructure(descriptor)
        var userId: String? = null
        var name: String? = null
        var phone: String? = null
        // false is only a starting value; the mask check ensures is_premium was actually read
        // before UserData is built.
        var isPremium = false
        var expirationDate: String? = null
        var deviceId: String? = null
        var createdAt: String? = null
        var status: String? = null
        var role: String? = null
        var entitlement: EntitlementData? = null
        var i = 1
        // Bit mask of the elements that were read
        var seen = 0
        while (i != 0) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> i = 0
                0 -> { userId = dec.decodeStringElement(descriptor, 0); seen = seen or 0x1 }
                1 -> { name = dec.decodeStringElement(descriptor, 1); seen = seen or 0x2 }
                2 -> { phone = dec.decodeStringElement(descriptor, 2); seen = seen or 0x4 }
                3 -> { isPremium = dec.decodeBooleanElement(descriptor, 3); seen = seen or 0x8 }
                4 -> { expirationDate = dec.decodeStringElement(descriptor, 4); seen = seen or 0x10 }
                // device_id is decoded through the nullable path, so "device_id": null sets bit
                // 0x20 and passes the required check, while a missing key does not.
                5 -> { deviceId = dec.decodeNullableSerializableElement(descriptor, 5, StringSerializer, deviceId); seen = seen or 0x20 }
                6 -> { createdAt = dec.decodeNullableSerializableElement(descriptor, 6, StringSerializer, createdAt); seen = seen or 0x40 }
                7 -> { status = dec.decodeNullableSerializableElement(descriptor, 7, StringSerializer, status); seen = seen or 0x80 }
                8 -> { role = dec.decodeNullableSerializableElement(descriptor, 8, StringSerializer, role); seen = seen or 0x100 }
                // entitlement is decoded with EntitlementDataSerializer, which receives any value
                // from an earlier entitlement key as the previous value.
                9 -> { entitlement = dec.decodeNullableSerializableElement(descriptor, 9, EntitlementDataSerializer, entitlement); seen = seen or 0x200 }
                else -> throw SerializationException("An unknown field for index " + index)
            }
        }
        dec.endStructure(descriptor)
        // Elements 0..5 have no default value
        if ((seen and 0x3f) != 0x3f) throwMissingFieldException(seen, 0x3f, descriptor)
        // Worked case: input with every key except device_id gives seen = 0x1f. Then 0x1f and 0x3f
        // = 0x1f, which is not 0x3f, so the check above throws. Here the four !! casts are backed
        // by bits 0x1, 0x2, 0x4 and 0x10, while deviceId may still be null.
        return UserData(userId!!, name!!, phone!!, isPremium, expirationDate!!, deviceId, createdAt, status, role, entitlement)
    }

    /**
     * Elements 0 to 5 are written unconditionally, in index order.
     */
    override fun serialize(encoder: Encoder, value: UserData) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.userId)
        enc.encodeStringElement(descriptor, 1, value.name)
        enc.encodeStringElement(descriptor, 2, value.phone)
        enc.encodeBooleanElement(descriptor, 3, value.isPremium)
        enc.encodeStringElement(descriptor, 4, value.expirationDate)
        // device_id is written even when it is null, because it is required and has no default to
        // fall back on.
        enc.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.deviceId)
        // Optional elements 6 to 9 are skipped when null unless shouldEncodeElementDefault asks
        // for them. For example, with defaults off, a null role leaves element 8 out of the
        // output.
        if (enc.shouldEncodeElementDefault(descriptor, 6) || value.createdAt != null)
            enc.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.createdAt)
        if (enc.shouldEncodeElementDefault(descriptor, 7) || value.status != null)
            enc.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.status)
        if (enc.shouldEncodeElementDefault(descriptor, 8) || value.role != null)
            enc.encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.role)
        if (enc.shouldEncodeElementDefault(descriptor, 9) || value.entitlement != null)
            enc.encodeNullableSerializableElement(descriptor, 9, EntitlementDataSerializer, value.entitlement)
        enc.endStructure(descriptor)
    }
}
