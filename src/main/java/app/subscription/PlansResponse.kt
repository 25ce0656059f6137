/*
 * Pairs a success flag with PlansData. The serializer builds it through the internal constructor,
 * which also receives the bits of the elements it saw.
 */
package app.subscription

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = PlansResponseSerializer::class)
data class PlansResponse constructor(
    val success: Boolean,
    val data: PlansData
) {

    // Used by the serializer; both elements are required.
    @OptIn(InternalSerializationApi::class)
    internal constructor(seen: Int, success: Boolean, data: PlansData?) : this(
        success,
        kotlin.run {
            // Both bits 1 and 2 must be set; seen 1 (data absent) fails here before the cast.
            if (seen and 3 != 3) {
                throwMissingFieldException(seen, 3, PlansResponseSerializer.descriptor)
            }
            data as PlansData
        }
    )
}
