/*
 * Converts ForgotPasswordVerifyData to and from a two-element structure: a verified_token string
 * at index 0 and an expires_in int at index 1, both required. Decoding loops over element indices
 * until the decoder reports the end and records each field in a bitmask. It then rejects input
 * that lacks either field.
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
object ForgotPasswordVerifyDataSerializer : GeneratedSerializer<ForgotPasswordVerifyData> {
   override val descriptor: SerialDescriptor

    init {
      val pluginDescriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.ForgotPasswordVerifyData") {
      element("verified_token", childSerializers()[0].descriptor, isOptional = false)
      element("expires_in", childSerializers()[1].descriptor, isOptional = false)
      }
      descriptor = pluginDescriptor;
   }

   override fun childSerializers(): Array<KSerializer<*>> {
      return arrayOf<KSerializer<*>>(String.serializer(), Int.serializer());
   }

   override fun deserialize(decoder: Decoder): ForgotPasswordVerifyData {
      val serialDescriptor: SerialDescriptor = this.descriptor;
      val input: CompositeDecoder = decoder.beginStructure(serialDescriptor);
      var verifiedToken: String? = null;
      var reading: Boolean = true;
      var seen: Int = 0;
      // expiresIn starts at 0 because an Int cannot hold null, so the seen mask, not this value,
      // tells whether the field was read.
      var expiresIn: Int = 0;

      while (reading) {
         val index: Int = input.decodeElementIndex(serialDescriptor);
         // The nested checks amount to a switch on the index: -1 ends the loop, 0 reads
         // verifiedToken, 1 reads expiresIn and anything else throws.
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  throw SerializationException("An unknown field for index " + index);
               }

               expiresIn = input.decodeIntElement(serialDescriptor, 1);
               seen = seen or 2;
            } else {
               verifiedToken = input.decodeStringElement(serialDescriptor, 0);
               seen = seen or 1;
            }
         } else {
            reading = false;
         }
      }

      input.endStructure(serialDescriptor);
      // Bits 1 and 2 must both be set. For example, input with only verified_token gives seen = 1,
      // and 1 and 3 is 1, so the call throws for expires_in.
      if (seen and 0x3 != 0x3) throwMissingFieldException(seen, 0x3, descriptor)
      return ForgotPasswordVerifyData(verifiedToken!!, expiresIn);
   }

   /**
    * Writes both elements unconditionally, in index order.
    */
   override fun serialize(encoder: Encoder, value: ForgotPasswordVerifyData) {
      val output: CompositeEncoder = encoder.beginStructure(this.descriptor);
      output.encodeStringElement(this.descriptor, 0, value.verifiedToken);
      output.encodeIntElement(this.descriptor, 1, value.expiresIn);
      output.endStructure(this.descriptor);
   }

   override fun typeParametersSerializers(): Array<KSerializer<*>> {
      return super.typeParametersSerializers();
   }
}
