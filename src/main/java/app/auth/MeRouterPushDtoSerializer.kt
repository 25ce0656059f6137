/*
 * Converts MeRouterPushDto to and from a thirteen-key structure in one index order shared by the
 * descriptor, childSerializers, serialize and deserialize. The first six keys, routerId through
 * username, are required: they are always written, and decoding fails if any is absent. The other
 * seven are optional: serialize skips each one holding its default, null or false, unless the
 * format encodes defaults, and deserialize leaves an absent one at that default. A bitmask records
 * which indices were decoded so the required set can be checked after the structure ends.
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
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object MeRouterPushDtoSerializer : GeneratedSerializer<MeRouterPushDto> {
    /**
     * isOptional must agree with the defaults used below, false for the first six and true for
     * indices 6 to 12; moving an element means changing its index in every method.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.MeRouterPushDto") {
            element("routerId", childSerializers()[0].descriptor, isOptional = false)
            element("label", childSerializers()[1].descriptor, isOptional = false)
            element("host", childSerializers()[2].descriptor, isOptional = false)
            element("port", childSerializers()[3].descriptor, isOptional = false)
            element("useTls", childSerializers()[4].descriptor, isOptional = false)
            element("username", childSerializers()[5].descriptor, isOptional = false)
            element("password", childSerializers()[6].descriptor, isOptional = true)
            element("usageType", childSerializers()[7].descriptor, isOptional = true)
            element("serialNumber", childSerializers()[8].descriptor, isOptional = true)
            element("isCloudShortcut", childSerializers()[9].descriptor, isOptional = true)
            element("cloudRouterVersion", childSerializers()[10].descriptor, isOptional = true)
            element("cloudIdentity", childSerializers()[11].descriptor, isOptional = true)
            element("cloudModel", childSerializers()[12].descriptor, isOptional = true)
        }

    /**
     * One String serializer is reused; position k here is the serializer for descriptor element k,
     * with nullable variants for the nullable properties.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val string = String.serializer()
        return arrayOf(
            string,
            string,
            string,
            Int.serializer(),
            Boolean.serializer(),
            string,
            string.nullable,
            string.nullable,
            string.nullable,
            Boolean.serializer(),
            string.nullable,
            string.nullable,
            string.nullable,
        )
    }

    override fun serialize(encoder: Encoder, value: MeRouterPushDto) {
        // The writes sit between beginStructure and endStructure, and endStructure must come after
        // the last element.
        val output = encoder.beginStructure(descriptor)
        // Required keys are written unconditionally, in index order.
        output.encodeStringElement(descriptor, 0, value.routerId)
        output.encodeStringElement(descriptor, 1, value.label)
        output.encodeStringElement(descriptor, 2, value.host)
        output.encodeIntElement(descriptor, 3, value.port)
        output.encodeBooleanElement(descriptor, 4, value.useTls)
        output.encodeStringElement(descriptor, 5, value.username)
        // optional keys are only written when they differ from their defaults, unless defaults are encoded
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.password != null) output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.password)
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.usageType != null) output.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.usageType)
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.serialNumber != null) output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.serialNumber)
        // isCloudShortcut is a Boolean, so its default test is the value itself: it is written
        // when true and skipped when false.
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.isCloudShortcut) output.encodeBooleanElement(descriptor, 9, value.isCloudShortcut)
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.cloudRouterVersion != null) output.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.cloudRouterVersion)
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.cloudIdentity != null) output.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.cloudIdentity)
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.cloudModel != null) output.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.cloudModel)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): MeRouterPushDto {
        val input = decoder.beginStructure(descriptor)
        // Bit k of seen is set when element k is decoded, for example index 3 sets 0x8 and index 9
        // sets 0x200.
        var seen = 0
        // These start values for the required keys never reach the result when a key is missing,
        // because the mask check throws first.
        var routerId = ""
        var label = ""
        var host = ""
        var port = 0
        var useTls = false
        var username = ""
        // Optional keys start at the defaults that serialize omits, so a key skipped on encode
        // reads back as the same value.
        var password: String? = null
        var usageType: String? = null
        var serialNumber: String? = null
        var isCloudShortcut = false
        var cloudRouterVersion: String? = null
        var cloudIdentity: String? = null
        var cloudModel: String? = null
        loop@ while (true) {
            // A key that arrives twice is decoded twice, and the later value overwrites the
            // earlier one.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> { routerId = input.decodeStringElement(descriptor, 0); seen = seen or 0x1 }
                1 -> { label = input.decodeStringElement(descriptor, 1); seen = seen or 0x2 }
                2 -> { host = input.decodeStringElement(descriptor, 2); seen = seen or 0x4 }
                3 -> { port = input.decodeIntElement(descriptor, 3); seen = seen or 0x8 }
                4 -> { useTls = input.decodeBooleanElement(descriptor, 4); seen = seen or 0x10 }
                5 -> { username = input.decodeStringElement(descriptor, 5); seen = seen or 0x20 }
                // The current value is passed as the previous one; the decoded string or null
                // replaces it.
                6 -> { password = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), password); seen = seen or 0x40 }
                7 -> { usageType = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), usageType); seen = seen or 0x80 }
                8 -> { serialNumber = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), serialNumber); seen = seen or 0x100 }
                9 -> { isCloudShortcut = input.decodeBooleanElement(descriptor, 9); seen = seen or 0x200 }
                10 -> { cloudRouterVersion = input.decodeNullableSerializableElement(descriptor, 10, String.serializer(), cloudRouterVersion); seen = seen or 0x400 }
                11 -> { cloudIdentity = input.decodeNullableSerializableElement(descriptor, 11, String.serializer(), cloudIdentity); seen = seen or 0x800 }
                12 -> { cloudModel = input.decodeNullableSerializableElement(descriptor, 12, String.serializer(), cloudModel); seen = seen or 0x1000 }
                else -> throw SerializationException("An unknown field for index " + index)
            }
        }
        // Example: input without username sets 0x1, 0x2, 0x4, 0x8 and 0x10, giving 0x1F; 0x1F and
        // 0x3F is 0x1F, not 0x3F, so the exception is thrown naming the missing field. Bits above
        // 0x3F do not affect the check.
        input.endStructure(descriptor)
        // routerId through username have no defaults and must all be present
        if ((seen and 0x3F) != 0x3F) throwMissingFieldException(seen, 0x3F, descriptor)
        // Every property is passed by name, so the optional ones carry either decoded values or
        // their defaults.
        return MeRouterPushDto(
            routerId = routerId,
            label = label,
            host = host,
            port = port,
            useTls = useTls,
            username = username,
            password = password,
            usageType = usageType,
            serialNumber = serialNumber,
            isCloudShortcut = isCloudShortcut,
            cloudRouterVersion = cloudRouterVersion,
            cloudIdentity = cloudIdentity,
            cloudModel = cloudModel,
        )
    }
}
