/*
 * Converts AuthData to and from a four-element structure: user_id, token and refresh_token as
 * strings, and user through UserDataSerializer, all required. The descriptor built in init fixes
 * indices 0 to 3, and childSerializers, deserialize and serialize must all keep that same order.
 * Decoding accepts the elements in any order and fails if any of them is absent.
 */
package app.auth

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(InternalSerializationApi::class)
object AuthDataSerializer : GeneratedSerializer<AuthData> {
   override val descriptor: SerialDescriptor

    init {
      // Each element is declared required, and its position here is the index that every decode
      // and encode call below uses; the names are the wire keys, such as user_id for userId.
      val pluginDescriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.AuthData") {
      element("user_id", childSerializers()[0].descriptor, isOptional = false)
      element("token", childSerializers()[1].descriptor, isOptional = false)
      element("refresh_token", childSerializers()[2].descriptor, isOptional = false)
      element("user", childSerializers()[3].descriptor, isOptional = false)
      }
      descriptor = pluginDescriptor;
   }

   override fun childSerializers(): Array<KSerializer<*>> {
      val stringSerializer: KSerializer<String> = String.serializer();
      // The three string slots share one String serializer instance, and the array order must
      // match the descriptor indices.
      return arrayOf<KSerializer<*>>(stringSerializer, stringSerializer, stringSerializer, UserDataSerializer);
   }

   override fun deserialize(decoder: Decoder): AuthData {
      val serialDescriptor: SerialDescriptor = this.descriptor;
      val input: CompositeDecoder = decoder.beginStructure(serialDescriptor);
      // A bitmask of the fields decoded so far: 1 for userId, 2 for token, 4 for refreshToken and
      // 8 for user.
      var seen: Int = 0;
      var userId: String? = null;
      var token: String? = null;
      var refreshToken: String? = null;
      var user: UserData? = null;
      var reading: Boolean = true;

      while (reading) {
         val index: Int = input.decodeElementIndex(serialDescriptor);
         when (index) {
            -1 -> reading = false;
            0 -> {
               userId = input.decodeStringElement(serialDescriptor, 0);
               seen = seen or 1;
            }
            1 -> {
               token = input.decodeStringElement(serialDescriptor, 1);
               seen = seen or 2;
            }
            2 -> {
               refreshToken = input.decodeStringElement(serialDescriptor, 2);
               seen = seen or 4;
            }
            3 -> {
               user = input.decodeSerializableElement(serialDescriptor, 3, UserDataSerializer, user);
               seen = seen or 8;
            }
            else -> throw SerializationException("An unknown field for index " + index);
         }
      }

      input.endStructure(serialDescriptor);
      // All four bits must be set. For example, input without refresh_token leaves seen = 11 (1 +
      // 2 + 8), and 11 and 15 is 11, so the call throws a missing-field exception.
      if (seen and 0xF != 0xF) throwMissingFieldException(seen, 0xF, descriptor)
      // The non-null assertions hold because the mask check above proved that every field was
      // assigned.
      return AuthData(userId!!, token!!, refreshToken!!, user!!);
   }

   /**
    * Writes all four elements in index order, with no default skipping, because none of them is
    * optional.
    */
   override fun serialize(encoder: Encoder, value: AuthData) {
      val output: CompositeEncoder = encoder.beginStructure(this.descriptor);
      output.encodeStringElement(this.descriptor, 0, value.userId);
      output.encodeStringElement(this.descriptor, 1, value.token);
      output.encodeStringElement(this.descriptor, 2, value.refreshToken);
      output.encodeSerializableElement(this.descriptor, 3, UserDataSerializer, value.user);
      output.endStructure(this.descriptor);
   }

   override fun typeParametersSerializers(): Array<KSerializer<*>> {
      return super.typeParametersSerializers();
   }
}
