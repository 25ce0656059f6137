/*
 * Holds the trial-activation reply, a success flag plus its data, with an internal constructor
 * that checks which fields were decoded.
 */
package app.auth

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ActivateTrialResponseSerializer::class)
data class ActivateTrialResponse(
  @JvmField val success: Boolean,
  @JvmField val data: ActivateTrialData,
) {
  // Used by the serializer: [seen] flags the decoded fields, and both fields are required.
  @OptIn(InternalSerializationApi::class)
  internal constructor(seen: Int, success: Boolean, data: ActivateTrialData?) : this(
    success,
    if (0x3 != (seen and 0x3)) {
      // Both mask bits must be set, so missing data (mask 0x1) raises the missing-field error here
      // and the NullPointerException below is not reached.
      throwMissingFieldException(seen, 0x3, ActivateTrialResponseSerializer.descriptor)
      throw NullPointerException()
    } else {
      data!!
    },
  )
}
