/*
 * Converts MeVpnPeerDto to and from a structure of ten optional, nullable elements: nine strings,
 * plus the integer wgPort at index 3. deserialize starts every field at null and fills in
 * whichever elements the decoder reports. It checks no field for presence, so an empty structure
 * yields a peer with every field null. serialize writes an element only when it is non-null or
 * when the encoder asks for defaults to be written. With a format that skips defaults, null fields
 * are therefore left out of the output.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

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

object MeVpnPeerDtoSerializer : GeneratedSerializer<MeVpnPeerDto> {
  /**
   * Element order sets indices 0 to 9, which must match the childSerializers array, the when
   * branches in deserialize and the index arguments in serialize; every element is optional, so
   * input may omit any of them.
   */
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.MeVpnPeerDto") {
    element("id", childSerializers()[0].descriptor, isOptional = true)
    element("name", childSerializers()[1].descriptor, isOptional = true)
    element("serverAddress", childSerializers()[2].descriptor, isOptional = true)
    element("wgPort", childSerializers()[3].descriptor, isOptional = true)
    element("clientConfig", childSerializers()[4].descriptor, isOptional = true)
    element("mikrotikIfaceName", childSerializers()[5].descriptor, isOptional = true)
    element("status", childSerializers()[6].descriptor, isOptional = true)
    element("routerKey", childSerializers()[7].descriptor, isOptional = true)
    element("deviceId", childSerializers()[8].descriptor, isOptional = true)
    element("tunnelType", childSerializers()[9].descriptor, isOptional = true)
  }

  /**
   * Index 3 is the only non-string entry; all ten serializers are wrapped as nullable, so an
   * element holding null decodes as well as an absent one.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val string = String.serializer()
    return arrayOf(string.nullable, string.nullable, string.nullable, Int.serializer().nullable,
        string.nullable, string.nullable, string.nullable, string.nullable, string.nullable,
        string.nullable)
  }

  /**
   * Every local starts as null, which is also the value an element keeps when it never appears in
   * the input.
   */
  override fun deserialize(decoder: Decoder): MeVpnPeerDto {
    var id: String? = null
    var name: String? = null
    var serverAddress: String? = null
    var wgPort: Int? = null
    var clientConfig: String? = null
    var mikrotikIfaceName: String? = null
    var status: String? = null
    var routerKey: String? = null
    var deviceId: String? = null
    var tunnelType: String? = null
    val composite = decoder.beginStructure(descriptor = descriptor)
    loop@ while (true) {
      when (val index = composite.decodeElementIndex(descriptor = descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        // If an element occurs more than once, its branch runs again and reassigns the variable,
        // so the later occurrence is what reaches the DTO.
        0 -> id = composite.decodeNullableSerializableElement(descriptor = descriptor, index =
            0, deserializer = String.serializer(), previousValue = id)
        1 -> name = composite.decodeNullableSerializableElement(descriptor = descriptor, index =
            1, deserializer = String.serializer(), previousValue = name)
        2 -> serverAddress = composite.decodeNullableSerializableElement(descriptor =
            descriptor, index = 2, deserializer = String.serializer(), previousValue =
            serverAddress)
        // wgPort is read through Int.serializer(), so a value the format cannot read as an Int
        // makes decoding fail.
        3 -> wgPort = composite.decodeNullableSerializableElement(descriptor = descriptor,
            index = 3, deserializer = Int.serializer(), previousValue = wgPort)
        4 -> clientConfig = composite.decodeNullableSerializableElement(descriptor =
            descriptor, index = 4, deserializer = String.serializer(), previousValue = clientConfig)
        5 -> mikrotikIfaceName = composite.decodeNullableSerializableElement(descriptor =
            descriptor, index = 5, deserializer = String.serializer(), previousValue =
            mikrotikIfaceName)
        6 -> status = composite.decodeNullableSerializableElement(descriptor = descriptor,
            index = 6, deserializer = String.serializer(), previousValue = status)
        7 -> routerKey = composite.decodeNullableSerializableElement(descriptor = descriptor,
            index = 7, deserializer = String.serializer(), previousValue = routerKey)
        8 -> deviceId = composite.decodeNullableSerializableElement(descriptor = descriptor,
            index = 8, deserializer = String.serializer(), previousValue = deviceId)
        9 -> tunnelType = composite.decodeNullableSerializableElement(descriptor =
            descriptor, index = 9, deserializer = String.serializer(), previousValue = tunnelType)
        else -> throw SerializationException("An unknown field for index " + index)
      }
    }
    // endStructure runs only after the loop reaches DECODE_DONE, closing the structure opened
    // above before the DTO is built.
    composite.endStructure(descriptor = descriptor)
    // No presence check is made; the constructor receives null for every element missing from the
    // input.
    return MeVpnPeerDto(id = id, name = name, serverAddress = serverAddress, wgPort = wgPort,
        clientConfig = clientConfig, mikrotikIfaceName = mikrotikIfaceName, status = status,
        routerKey = routerKey, deviceId = deviceId, tunnelType = tunnelType)
  }

  override fun serialize(encoder: Encoder, `value`: MeVpnPeerDto) {
    val composite = encoder.beginStructure(descriptor = descriptor)
    // Every element follows this rule: write it when non-null, or write it even when null if
    // shouldEncodeElementDefault returns true. For example, with defaults off, a peer with only
    // name and wgPort set produces exactly those two elements.
    if (composite.shouldEncodeElementDefault(descriptor = descriptor, index = 0) || `value`.id !==
        null) {
      composite.encodeNullableSerializableElement(descriptor = descriptor, index = 0, serializer =
          String.serializer(), value = `value`.id)
    }
    if (composite.shouldEncodeElementDefault(descriptor = descriptor, index = 1) || `value`.name !==
        null) {
      composite.encodeNullableSerializableElement(descriptor = descriptor, index = 1, serializer =
          String.serializer(), value = `value`.name)
    }
    if (composite.shouldEncodeElementDefault(descriptor = descriptor, index = 2) || `value`.serverAddress !==
        null) {
      composite.encodeNullableSerializableElement(descriptor = descriptor, index = 2, serializer =
          String.serializer(), value = `value`.serverAddress)
    }
    // wgPort is written through Int.serializer(), matching its decode branch.
    if (composite.shouldEncodeElementDefault(descriptor = descriptor, index = 3) || `value`.wgPort !==
        null) {
      composite.encodeNullableSerializableElement(descriptor = descriptor, index = 3, serializer =
          Int.serializer(), value = `value`.wgPort)
    }
    if (composite.shouldEncodeElementDefault(descriptor = descriptor, index = 4) || `value`.clientConfig !==
        null) {
      composite.encodeNullableSerializableElement(descriptor = descriptor, index = 4, serializer =
          String.serializer(), value = `value`.clientConfig)
    }
    if (composite.shouldEncodeElementDefault(descriptor = descriptor, index = 5) || `value`.mikrotikIfaceName !==
        null) {
      composite.encodeNullableSerializableElement(descriptor = descriptor, index = 5, serializer =
          String.serializer(), value = `value`.mikrotikIfaceName)
    }
    if (composite.shouldEncodeElementDefault(descriptor = descriptor, index = 6) || `value`.status !==
        null) {
      composite.encodeNullableSerializableElement(descriptor = descriptor, index = 6, serializer =
          String.serializer(), value = `value`.status)
    }
    if (composite.shouldEncodeElementDefault(descriptor = descriptor, index = 7) || `value`.routerKey !==
        null) {
      composite.encodeNullableSerializableElement(descriptor = descriptor, index = 7, serializer =
          String.serializer(), value = `value`.routerKey)
    }
    if (composite.shouldEncodeElementDefault(descriptor = descriptor, index = 8) || `value`.deviceId !==
        null) {
      composite.encodeNullableSerializableElement(descriptor = descriptor, index = 8, serializer =
          String.serializer(), value = `value`.deviceId)
    }
    if (composite.shouldEncodeElementDefault(descriptor = descriptor, index = 9) || `value`.tunnelType !==
        null) {
      composite.encodeNullableSerializableElement(descriptor = descriptor, index = 9, serializer =
          String.serializer(), value = `value`.tunnelType)
    }
    // Closes the structure opened at the start of serialize; elements skipped above are simply
    // absent between the two calls.
    composite.endStructure(descriptor = descriptor)
  }
}
