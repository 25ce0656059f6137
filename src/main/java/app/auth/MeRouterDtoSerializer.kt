/*
 * Converts MeRouterDto to and from a thirteen-field structure whose keys are the camelCase
 * property names, all of them optional. serialize walks indices 0 to 12 in order. It skips a field
 * when the format does not ask for defaults and the value equals its default: the empty string for
 * routerId, label, host and username, 8728 for port, false for useTls and isCloudShortcut, and
 * null for the six nullable strings. deserialize starts from those same defaults, fills in
 * whichever keys arrive in any order, and builds the object once the decoder signals the end.
 */
package app.auth

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object MeRouterDtoSerializer : GeneratedSerializer<MeRouterDto> {
    /**
     * These index positions are the contract for every encode and decode call below and for
     * childSerializers. To add a key, append it here and extend both when branches and the
     * constructor call. Inserting a key in the middle shifts all later indices.
     */
    override val descriptor = buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.MeRouterDto") {
        element("routerId", String.serializer().descriptor, isOptional = true)
        element("label", String.serializer().descriptor, isOptional = true)
        element("host", String.serializer().descriptor, isOptional = true)
        element("port", Int.serializer().descriptor, isOptional = true)
        element("useTls", Boolean.serializer().descriptor, isOptional = true)
        element("username", String.serializer().descriptor, isOptional = true)
        element("password", String.serializer().nullable.descriptor, isOptional = true)
        element("usageType", String.serializer().nullable.descriptor, isOptional = true)
        element("serialNumber", String.serializer().nullable.descriptor, isOptional = true)
        element("isCloudShortcut", Boolean.serializer().descriptor, isOptional = true)
        element("cloudRouterVersion", String.serializer().nullable.descriptor, isOptional = true)
        element("cloudIdentity", String.serializer().nullable.descriptor, isOptional = true)
        element("cloudModel", String.serializer().nullable.descriptor, isOptional = true)
    }

    /**
     * Holds one entry per descriptor element, in the same order. Indices 6, 7, 8, 10, 11 and 12
     * are the nullable strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Int.serializer(),
        Boolean.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Boolean.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable
    )

    /**
     * Each field uses the same test. It is encoded when shouldEncodeElementDefault says so (Json's
     * encodeDefaults) or when its value differs from the starting value used in deserialize. As a
     * result, an omitted field reads back unchanged.
     */
    override fun serialize(encoder: Encoder, value: MeRouterDto) {
        val shouldEncodeElementDefault: Boolean
        val encodeUsername: Boolean
        val shouldEncodeElementDefault2: Boolean
        val encodePassword: Boolean
        val shouldEncodeElementDefault3: Boolean
        val encodeUsageType: Boolean
        val encodeSerialNumber: Boolean
        val encodeCloudRouterVersion: Boolean
        val encodeCloudIdentity: Boolean
        val encodeCloudModel: Boolean
        val output = encoder.beginStructure(descriptor)
        // An empty routerId is left out unless defaults are requested; a routerId of "r1" is
        // always written.
        shouldEncodeElementDefault = if (output.shouldEncodeElementDefault(descriptor, 0)) true else value.routerId != ""
        if (shouldEncodeElementDefault) {
            output.encodeStringElement(descriptor, 0, value.routerId)
        }
        shouldEncodeElementDefault2 = if (output.shouldEncodeElementDefault(descriptor, 1)) true else value.label != ""
        if (shouldEncodeElementDefault2) {
            output.encodeStringElement(descriptor, 1, value.label)
        }
        shouldEncodeElementDefault3 = if (output.shouldEncodeElementDefault(descriptor, 2)) true else value.host != ""
        if (shouldEncodeElementDefault3) {
            output.encodeStringElement(descriptor, 2, value.host)
        }
        // Port is compared with 8728 rather than with a blank value. Under Json's default
        // settings, port 8728 is omitted, while port 8729 is written as "port":8729.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.port != 8728) {
            output.encodeIntElement(descriptor, 3, value.port)
        }
        // Booleans that default to false are written only when true or when defaults are
        // requested. isCloudShortcut at index 9 follows the same rule.
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.useTls) {
            output.encodeBooleanElement(descriptor, 4, value.useTls)
        }
        encodeUsername = output.shouldEncodeElementDefault(descriptor, 5) || value.username != ""
        if (encodeUsername) {
            output.encodeStringElement(descriptor, 5, value.username)
        }
        // For the six nullable strings, a non-null value is always written. A null is written
        // explicitly only when defaults are requested; otherwise the key is absent.
        encodePassword = output.shouldEncodeElementDefault(descriptor, 6) || value.password != null
        if (encodePassword) {
            output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.password)
        }
        encodeUsageType = output.shouldEncodeElementDefault(descriptor, 7) || value.usageType != null
        if (encodeUsageType) {
            output.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.usageType)
        }
        encodeSerialNumber = output.shouldEncodeElementDefault(descriptor, 8) || value.serialNumber != null
        if (encodeSerialNumber) {
            output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.serialNumber)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.isCloudShortcut) {
            output.encodeBooleanElement(descriptor, 9, value.isCloudShortcut)
        }
        encodeCloudRouterVersion = output.shouldEncodeElementDefault(descriptor, 10) || value.cloudRouterVersion != null
        if (encodeCloudRouterVersion) {
            output.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.cloudRouterVersion)
        }
        encodeCloudIdentity = output.shouldEncodeElementDefault(descriptor, 11) || value.cloudIdentity != null
        if (encodeCloudIdentity) {
            output.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.cloudIdentity)
        }
        encodeCloudModel = output.shouldEncodeElementDefault(descriptor, 12) || value.cloudModel != null
        if (encodeCloudModel) {
            output.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.cloudModel)
        }
        output.endStructure(descriptor)
    }

    /**
     * Reads whatever subset of keys the input holds, and a missing key keeps its starting value.
     * For example, a payload with only host "h" yields routerId "", port 8728 and useTls false.
     */
    override fun deserialize(decoder: Decoder): MeRouterDto {
        val input = decoder.beginStructure(descriptor)
        var loop = true
        // absent fields keep the class defaults
        var _routerId = ""
        var _label = ""
        var _host = ""
        // Must stay equal to the 8728 compared in serialize. If the two differ, a port omitted on
        // write would decode as a different number.
        var _port = 8728
        var _useTls = false
        var _username = ""
        var _password: String? = null
        var _usageType: String? = null
        var _serialNumber: String? = null
        var _isCloudShortcut = false
        var _cloudRouterVersion: String? = null
        var _cloudIdentity: String? = null
        var _cloudModel: String? = null
        while (loop) {
            // The loop ends at -1. An index past 12 throws SerializationException, so any element
            // added to the descriptor needs a branch here.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    loop = false
                }
                0 -> {
                    _routerId = input.decodeStringElement(descriptor, 0)
                }
                1 -> {
                    _label = input.decodeStringElement(descriptor, 1)
                }
                2 -> {
                    _host = input.decodeStringElement(descriptor, 2)
                }
                3 -> {
                    // If the port does not parse as an Int, the decoder throws and the whole
                    // decode fails.
                    _port = input.decodeIntElement(descriptor, 3)
                }
                4 -> {
                    _useTls = input.decodeBooleanElement(descriptor, 4)
                }
                5 -> {
                    _username = input.decodeStringElement(descriptor, 5)
                }
                6 -> {
                    // A JSON null is accepted and stored as null, and a repeated key overwrites
                    // the earlier value.
                    _password = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), _password)
                }
                7 -> {
                    _usageType = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), _usageType)
                }
                8 -> {
                    _serialNumber = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), _serialNumber)
                }
                9 -> {
                    _isCloudShortcut = input.decodeBooleanElement(descriptor, 9)
                }
                10 -> {
                    _cloudRouterVersion = input.decodeNullableSerializableElement(descriptor, 10, String.serializer(), _cloudRouterVersion)
                }
                11 -> {
                    _cloudIdentity = input.decodeNullableSerializableElement(descriptor, 11, String.serializer(), _cloudIdentity)
                }
                12 -> {
                    _cloudModel = input.decodeNullableSerializableElement(descriptor, 12, String.serializer(), _cloudModel)
                }
                else -> throw SerializationException("An unknown field for index " + index)
            }
        }
        // endStructure runs only after -1, once every key present has been consumed.
        input.endStructure(descriptor)
        // Every local is passed by name, so the result never falls back on the constructor's own
        // defaults; the locals' starting values play that role.
        return MeRouterDto(
            routerId = _routerId,
            label = _label,
            host = _host,
            port = _port,
            useTls = _useTls,
            username = _username,
            password = _password,
            usageType = _usageType,
            serialNumber = _serialNumber,
            isCloudShortcut = _isCloudShortcut,
            cloudRouterVersion = _cloudRouterVersion,
            cloudIdentity = _cloudIdentity,
            cloudModel = _cloudModel
        )
    }
}
