/*
 * Builds a surrogate serializer for key and value lists from a given value serializer.
 */
package app.state.serializers

import kotlinx.serialization.KSerializer

public class SparseArraySerializerFactory {
  public fun <T : Any> serializer(valueSerializer: KSerializer<T>): KSerializer<SparseArraySurrogate<T>> = SparseArraySurrogateSerializer(valueSerializer)
}
