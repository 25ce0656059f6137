/*
 * Converts ForgotPasswordInitiateRequest to and from a one-element structure holding the required
 * phone string. deserialize loops over the indices the decoder reports, stores phone and flags it
 * as seen. It throws a missing-field error if the structure ends without a phone element.
 * serialize writes phone at index 0.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package app.auth

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object ForgotPasswordInitiateRequestSerializer : GeneratedSerializer<ForgotPasswordInitiateRequest> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.ForgotPasswordInitiateRequest") {
    element("phone", childSerializers()[0].descriptor, isOptional = false)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

  override fun deserialize(decoder: Decoder): ForgotPasswordInitiateRequest {
    var phone: String? = null
    // seen becomes 1 once phone is decoded and stays 0 otherwise; a repeated phone element
    // overwrites the earlier value and leaves seen at 1.
    var seen = 0
    val composite = decoder.beginStructure(descriptor = descriptor)
    loop@ while (true) {
      // Any index other than 0 or DECODE_DONE is rejected with a SerializationException.
      when (val index = composite.decodeElementIndex(descriptor = descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          phone = composite.decodeStringElement(descriptor = descriptor, index = 0)
          seen = 1
        }
        else -> throw SerializationException("An unknown field for index " + index)
      }
    }
    composite.endStructure(descriptor = descriptor)
    // A required field absent from the input fails with a missing-field error.
    if ((seen and 1) != 1) {
      throwMissingFieldException(seen, 1, descriptor)
    }
    // phone cannot be null here, because the check above throws whenever bit 0 of seen is clear.
    return ForgotPasswordInitiateRequest(phone = phone!!)
  }

  override fun serialize(encoder: Encoder, `value`: ForgotPasswordInitiateRequest) {
    val composite = encoder.beginStructure(descriptor = descriptor)
    composite.encodeStringElement(descriptor = descriptor, index = 0, value = `value`.phone)
    composite.endStructure(descriptor = descriptor)
  }
}
