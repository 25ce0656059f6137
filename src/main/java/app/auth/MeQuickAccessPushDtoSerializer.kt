/*
 * Converts MeQuickAccessPushDto to and from a thirteen-element structure in which only routerId
 * and label are required and the other eleven fields are nullable. The descriptor fixes indices 0
 * to 12, and childSerializers, the decode loop, the constructor call and the encode calls all use
 * that numbering, so any field that is added or moved must change in all of them together.
 * Decoding reads the elements in any order into locals, notes each one in a bitmask and checks
 * only the two low bits. Encoding always writes the two required fields and writes each optional
 * field only when it has a value or the format asks for defaults.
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
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object MeQuickAccessPushDtoSerializer : GeneratedSerializer<MeQuickAccessPushDto> {
   override val descriptor: SerialDescriptor

    init {
      // Indices 2 to 12 are marked optional, so input may omit them and decoding leaves them null,
      // while 0 and 1 must be present.
      val pluginDescriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.MeQuickAccessPushDto") {
      element("routerId", childSerializers()[0].descriptor, isOptional = false)
      element("label", childSerializers()[1].descriptor, isOptional = false)
      element("serial", childSerializers()[2].descriptor, isOptional = true)
      element("relayHost", childSerializers()[3].descriptor, isOptional = true)
      element("l2tpServer", childSerializers()[4].descriptor, isOptional = true)
      element("l2tpUsername", childSerializers()[5].descriptor, isOptional = true)
      element("l2tpPassword", childSerializers()[6].descriptor, isOptional = true)
      element("relayPort", childSerializers()[7].descriptor, isOptional = true)
      element("winboxPort", childSerializers()[8].descriptor, isOptional = true)
      element("webfigPort", childSerializers()[9].descriptor, isOptional = true)
      element("identity", childSerializers()[10].descriptor, isOptional = true)
      element("model", childSerializers()[11].descriptor, isOptional = true)
      element("wireguardConfig", childSerializers()[12].descriptor, isOptional = true)
      }
      descriptor = pluginDescriptor;
   }

   override fun childSerializers(): Array<KSerializer<*>> {
      val stringSerializer: KSerializer<String> = String.serializer();
      val intSerializer: KSerializer<Int> = Int.serializer();
      // Slots 7 to 9 (relayPort, winboxPort, webfigPort) use a nullable Int serializer. Every
      // other optional slot uses a nullable String serializer, and slots 0 and 1 use the plain
      // String serializer because those fields cannot be null.
      return arrayOf<KSerializer<*>>(stringSerializer, stringSerializer, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, intSerializer.nullable, intSerializer.nullable, intSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable);
   }

   override fun deserialize(decoder: Decoder): MeQuickAccessPushDto {
      val serialDescriptor: SerialDescriptor = this.descriptor;
      val input: CompositeDecoder = decoder.beginStructure(serialDescriptor);
      var routerId: String? = null;
      var label: String? = null;
      var serial: String? = null;
      var relayHost: String? = null;
      var l2tpServer: String? = null;
      var l2tpUsername: String? = null;
      var l2tpPassword: String? = null;
      var relayPort: Int? = null;
      var winboxPort: Int? = null;
      var webfigPort: Int? = null;
      var identity: String? = null;
      var model: String? = null;
      var wireguardConfig: String? = null;
      var reading: Boolean = true;
      // Each field sets bit 2 to the power of its index, from 1 for routerId up to 4096 for
      // wireguardConfig, and only bits 1 and 2 are checked later.
      var seen: Int = 0;

      while (reading) {
         // decodeElementIndex returns -1 once no elements remain, which ends the loop.
         val index: Int = input.decodeElementIndex(serialDescriptor);
         when (index) {
            -1 -> reading = false;
            0 -> {
               routerId = input.decodeStringElement(serialDescriptor, 0);
               seen = seen or 1;
            }
            1 -> {
               label = input.decodeStringElement(serialDescriptor, 1);
               seen = seen or 2;
            }
            2 -> {
               // Optional fields use decodeNullableSerializableElement, so an explicit null in the
               // input is accepted and stored as null, and the current local is passed as the
               // previous value.
               serial = input.decodeNullableSerializableElement(serialDescriptor, 2, String.serializer(), serial);
               seen = seen or 4;
            }
            3 -> {
               relayHost = input.decodeNullableSerializableElement(serialDescriptor, 3, String.serializer(), relayHost);
               seen = seen or 8;
            }
            4 -> {
               l2tpServer = input.decodeNullableSerializableElement(serialDescriptor, 4, String.serializer(), l2tpServer);
               seen = seen or 16;
            }
            5 -> {
               l2tpUsername = input.decodeNullableSerializableElement(serialDescriptor, 5, String.serializer(), l2tpUsername);
               seen = seen or 32;
            }
            6 -> {
               l2tpPassword = input.decodeNullableSerializableElement(serialDescriptor, 6, String.serializer(), l2tpPassword);
               seen = seen or 64;
            }
            7 -> {
               // Ports are decoded as nullable Int, so an absent or null port stays null rather
               // than becoming zero.
               relayPort = input.decodeNullableSerializableElement(serialDescriptor, 7, Int.serializer(), relayPort);
               seen = seen or 128;
            }
            8 -> {
               winboxPort = input.decodeNullableSerializableElement(serialDescriptor, 8, Int.serializer(), winboxPort);
               seen = seen or 256;
            }
            9 -> {
               webfigPort = input.decodeNullableSerializableElement(serialDescriptor, 9, Int.serializer(), webfigPort);
               seen = seen or 512;
            }
            10 -> {
               identity = input.decodeNullableSerializableElement(serialDescriptor, 10, String.serializer(), identity);
               seen = seen or 1024;
            }
            11 -> {
               model = input.decodeNullableSerializableElement(serialDescriptor, 11, String.serializer(), model);
               seen = seen or 2048;
            }
            12 -> {
               wireguardConfig = input.decodeNullableSerializableElement(serialDescriptor, 12, String.serializer(), wireguardConfig);
               seen = seen or 4096;
            }
            else -> throw SerializationException("An unknown field for index " + index);
         }
      }

      // The structure is closed only after the loop has seen the end marker, and only then are the
      // required fields checked.
      input.endStructure(serialDescriptor);
      // A missing routerId or label is rejected; absent optional fields keep their null defaults.
      // routerId with label only gives seen = 3.
      if (seen and 3 != 3) throwMissingFieldException(seen, 3, serialDescriptor)
      // The assertions on routerId and label hold because of the mask check, and the eleven
      // optional values are passed as they were read, null when absent.
      return MeQuickAccessPushDto(routerId!!, label!!, serial, relayHost, l2tpServer, l2tpUsername, l2tpPassword, relayPort, winboxPort, webfigPort, identity, model, wireguardConfig);
   }

   override fun serialize(encoder: Encoder, value: MeQuickAccessPushDto) {
      val output: CompositeEncoder = encoder.beginStructure(this.descriptor);
      // The required fields are always written, at indices 0 and 1.
      output.encodeStringElement(this.descriptor, 0, value.routerId);
      output.encodeStringElement(this.descriptor, 1, value.label);
      // Every optional field uses the same test: it is written when it is non-null, or when
      // shouldEncodeElementDefault says the format wants defaults, in which case a null is written
      // explicitly. With defaults off, a null serial is left out of the output entirely.
      if (output.shouldEncodeElementDefault(this.descriptor, 2)
         || value.serial != null) {
         output.encodeNullableSerializableElement(this.descriptor, 2, String.serializer(), value.serial);
      }

      if (output.shouldEncodeElementDefault(this.descriptor, 3)
         || value.relayHost != null) {
         output.encodeNullableSerializableElement(this.descriptor, 3, String.serializer(), value.relayHost);
      }

      if (output.shouldEncodeElementDefault(this.descriptor, 4)
         || value.l2tpServer != null) {
         output.encodeNullableSerializableElement(this.descriptor, 4, String.serializer(), value.l2tpServer);
      }

      if (output.shouldEncodeElementDefault(this.descriptor, 5)
         || value.l2tpUsername != null) {
         output.encodeNullableSerializableElement(this.descriptor, 5, String.serializer(), value.l2tpUsername);
      }

      if (output.shouldEncodeElementDefault(this.descriptor, 6)
         || value.l2tpPassword != null) {
         output.encodeNullableSerializableElement(this.descriptor, 6, String.serializer(), value.l2tpPassword);
      }

      // The three port fields follow the same rule with the Int serializer, so a null port is
      // omitted unless defaults are encoded, while a port of 0 is non-null and is always written.
      if (output.shouldEncodeElementDefault(this.descriptor, 7)
         || value.relayPort != null) {
         output.encodeNullableSerializableElement(this.descriptor, 7, Int.serializer(), value.relayPort);
      }

      if (output.shouldEncodeElementDefault(this.descriptor, 8)
         || value.winboxPort != null) {
         output.encodeNullableSerializableElement(this.descriptor, 8, Int.serializer(), value.winboxPort);
      }

      if (output.shouldEncodeElementDefault(this.descriptor, 9)
         || value.webfigPort != null) {
         output.encodeNullableSerializableElement(this.descriptor, 9, Int.serializer(), value.webfigPort);
      }

      if (output.shouldEncodeElementDefault(this.descriptor, 10)
         || value.identity != null) {
         output.encodeNullableSerializableElement(this.descriptor, 10, String.serializer(), value.identity);
      }

      if (output.shouldEncodeElementDefault(this.descriptor, 11)
         || value.model != null) {
         output.encodeNullableSerializableElement(this.descriptor, 11, String.serializer(), value.model);
      }

      // wireguardConfig is the last element, at index 12, matching the final descriptor entry and
      // bit 4096 in the decode mask.
      if (output.shouldEncodeElementDefault(this.descriptor, 12)
         || value.wireguardConfig != null) {
         output.encodeNullableSerializableElement(this.descriptor, 12, String.serializer(), value.wireguardConfig);
      }

      // The object is closed after the last optional element, whether or not any optional field
      // was written.
      output.endStructure(this.descriptor);
   }

   override fun typeParametersSerializers(): Array<KSerializer<*>> {
      // The type has no type parameters, so the inherited default is returned unchanged.
      return super.typeParametersSerializers();
   }
}
