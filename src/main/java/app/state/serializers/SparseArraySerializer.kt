/*
 * Stores a SparseArray of Parcelable directly in an Android Bundle instead of encoding it element
 * by element. It works only with a BundleEncoder or BundleDecoder, which expose the bundle and the
 * current key. serialize hands off to writeSparseArray, and deserialize reads the array back under
 * the same key.
 */
package app.state.serializers

import android.os.Build
import android.os.Parcelable
import android.util.SparseArray
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import savedstate.BundleDecoder
import savedstate.BundleEncoder
import util.decoderErrorMessage
import util.encoderErrorMessage
import util.keyOrValueNotFoundError

/**
 * [KSerializer] implementation for [SparseArray].
 */
public object SparseArraySerializer : KSerializer<SparseArray<Parcelable>> {
    /**
     * The serial name gives the descriptor its identity and appears in the error message when a
     * non-Bundle encoder or decoder is passed in.
     */
    public override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(
            "android.util.SparseArray<android.os.Parcelable>"
        )

    public override fun serialize(encoder: Encoder, value: SparseArray<Parcelable>) {
        writeSparseArray(encoder, value)
    }

    public override fun deserialize(decoder: Decoder): SparseArray<Parcelable> {
        // Any decoder that is not a BundleDecoder throws IllegalArgumentException, because the
        // array can only be read out of a Bundle.
        val java = decoder as? BundleDecoder ?: decoderErrorMessage(descriptor.serialName, decoder).let {
            throw IllegalArgumentException(it)
        }
        val parcelableClass = Parcelable::class.java
        // API 34 added the class-checked getter, and older releases have only the deprecated
        // untyped one.
        val array: SparseArray<Parcelable>? = if (Build.VERSION.SDK_INT >= 34) {
            java.bundle.getSparseParcelableArray(java.key, parcelableClass)
        } else {
            @Suppress("DEPRECATION")
            java.bundle.getSparseParcelableArray(java.key)
        }
        // A missing key or a stored null goes to keyOrValueNotFoundError with the key rather than
        // being returned.
        return array ?: keyOrValueNotFoundError(java.key)
    }

    /**
     * Callers can use this directly without going through serialize, and the same Bundle-only rule
     * applies.
     */
    public fun writeSparseArray(encoder: Encoder, value: SparseArray<Parcelable>) {
        val java = encoder as? BundleEncoder ?: encoderErrorMessage(descriptor.serialName, encoder).let {
            throw IllegalArgumentException(it)
        }

        // Writes under the encoder's current key, replacing whatever value that key held.
        java.bundle.putSparseParcelableArray(java.key, value)
    }
}
