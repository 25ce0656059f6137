/*
 * Serializes a SparseArraySurrogate as a two-field structure: "keys", a list of Int, and "values",
 * a list of nullable T. It follows the shape of a plugin-generated serializer. The keys serializer
 * comes from the surrogate's shared serializers list, and the values serializer is built from
 * valueSerializer. Decoding reads fields in whatever order the decoder yields them and records in
 * a bit mask which ones arrived.
 */
package app.state.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public class SparseArraySurrogateSerializer<T : Any>(
  @JvmField public val valueSerializer: KSerializer<T>
) : GeneratedSerializer<SparseArraySurrogate<T>> {
  /**
   * The count 2 must match the two addElement calls, and both elements are marked as not optional.
   */
  public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("androidx.savedstate.serialization.serializers.SparseArraySerializer.SparseArraySurrogate", this, 2).apply {
    addElement("keys", false)
    addElement("values", false)
  }

  /**
   * Reports valueSerializer as the serializer for the type argument T.
   */
  public override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf(valueSerializer)

  @Suppress("UNCHECKED_CAST")
  public override fun deserialize(decoder: Decoder): SparseArraySurrogate<T> {
    val descriptor: SerialDescriptor = descriptor
    val decoder = decoder.beginStructure(descriptor)
    // Element 0's serializer is taken lazily through .value from the surrogate's shared list.
    val tmpArr = SparseArraySurrogate.serializers
    var tmp0: List<Int>? = null
    var tmp1: List<T?>? = null
    // Bit mask of the elements that were read
    var seen0 = 0
    while (true) {
      // The decoder returns -1 when no elements remain.
      val index = decoder.decodeElementIndex(descriptor)
      when (index) {
        -1 -> break
        0 -> {
          // The previous value is passed in, so a repeated element is decoded with the earlier
          // result available.
          tmp0 = decoder.decodeSerializableElement(descriptor, 0, tmpArr[0].value, tmp0) as List<Int>?
          seen0 = seen0 or 1
        }
        1 -> {
          tmp1 = decoder.decodeSerializableElement(descriptor, 1, ListSerializer(valueSerializer), tmp1) as List<T?>?
          seen0 = seen0 or 2
        }
        else -> throw UnknownFieldException(index)
      }
    }
    decoder.endStructure(descriptor)
    // The mask is 3 when both fields were read, 1 when only keys were read and 2 when only values
    // were read; an unread field stays null.
    return SparseArraySurrogate(tmp0, tmp1, seen0)
  }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(SparseArraySurrogate.serializers[0].value, ListSerializer(valueSerializer))

  @Suppress("UNCHECKED_CAST")
  public override fun serialize(encoder: Encoder, value: SparseArraySurrogate<T>) {
    val descriptor: SerialDescriptor = descriptor
    val encoder = encoder.beginStructure(descriptor)
    // Keys are always written before values, and both are written unconditionally.
    encoder.encodeSerializableElement(descriptor, 0, SparseArraySurrogate.serializers[0].value as KSerializer<List<Int>>, value.keys)
    encoder.encodeSerializableElement(descriptor, 1, ListSerializer(valueSerializer), value.values)
    encoder.endStructure(descriptor)
  }
}
