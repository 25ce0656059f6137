/*
 * Converts ChangePasswordRequest to and from a two-element structure whose wire names,
 * old_password and new_password, differ from its property names. deserialize takes elements in
 * whatever order the decoder reports them and records each one it sees in a bitmask. It rejects
 * input that lacks either field. serialize writes both strings in index order.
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

object ChangePasswordRequestSerializer : GeneratedSerializer<ChangePasswordRequest> {
  /**
   * Element order here fixes indices 0 and 1, which the when branches and the encode calls below
   * rely on; reordering the elements would swap which string lands in which property.
   */
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnemex.mikrotik.data.auth.ChangePasswordRequest") {
    element("old_password", childSerializers()[0].descriptor, isOptional = false)
    element("new_password", childSerializers()[1].descriptor, isOptional = false)
  }

  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(String.serializer(), String.serializer())

  override fun deserialize(decoder: Decoder): ChangePasswordRequest {
    var oldPassword: String? = null
    var newPassword: String? = null
    // Bit 0 marks old_password and bit 1 marks new_password; for example, input holding only
    // new_password leaves seen at 2, and 2 and 3 is 2, not 3, so the missing-field exception below
    // is thrown.
    var seen = 0
    val composite = decoder.beginStructure(descriptor = descriptor)
    loop@ while (true) {
      // Any index other than 0, 1 or DECODE_DONE ends decoding with a SerializationException.
      when (val index = composite.decodeElementIndex(descriptor = descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          oldPassword = composite.decodeStringElement(descriptor = descriptor, index = 0)
          seen = seen or 1
        }
        1 -> {
          newPassword = composite.decodeStringElement(descriptor = descriptor, index = 1)
          seen = seen or 2
        }
        else -> throw SerializationException("An unknown field for index " + index)
      }
    }
    composite.endStructure(descriptor = descriptor)
    // Both fields are required; an absent one fails with a missing-field error.
    if ((seen and 3) != 3) {
      throwMissingFieldException(seen, 3, descriptor)
    }
    // Both non-null assertions hold because the bitmask check above has already thrown unless both
    // fields were decoded.
    return ChangePasswordRequest(oldPassword = oldPassword!!, newPassword = newPassword!!)
  }

  override fun serialize(encoder: Encoder, `value`: ChangePasswordRequest) {
    val composite = encoder.beginStructure(descriptor = descriptor)
    composite.encodeStringElement(descriptor = descriptor, index = 0, value = `value`.oldPassword)
    composite.encodeStringElement(descriptor = descriptor, index = 1, value = `value`.newPassword)
    composite.endStructure(descriptor = descriptor)
  }
}
