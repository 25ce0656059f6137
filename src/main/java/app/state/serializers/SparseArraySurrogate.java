/*
 * Holds a sparse array as two parallel lists, keys and values, in a shape kotlinx.serialization
 * can encode. The static descriptor declares the two elements in order, and the constructor taking
 * a bitmask is the decoding path: it refuses to build an instance unless both elements were read.
 */
package app.state.serializers;

import kotlinx.serialization.internal.PluginExceptionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import ui.registration.DefaultStateFactory;

import kotlin.LazyKt;

/**
 * Surrogate holding the keys and values of a sparse array as two parallel lists for serialization.
 */
public final class SparseArraySurrogate<T> {
    public final List keys;
    public final List values;
    public SparseArraySurrogate(ArrayList keys, ArrayList values) {
        this.keys = keys;
        this.values = values;
    }

    /**
     * Decoding constructor. Bit 0 of seen marks keys as decoded and bit 1 marks values. For
     * example, seen = 1 (only keys) gives 1 & 3 = 1, which is not 3, so the missing-field
     * exception is raised against descriptor.
     */
    public SparseArraySurrogate(List keys, List values, int seen) {
        // Both fields (bits 0 and 1) must be present.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, descriptor);
            // The throw ends this path, so a partly decoded surrogate is never built.
            throw null;
        }
        this.keys = keys;
        this.values = values;
    }

    public static final SparseArraySerializerFactory Companion = new SparseArraySerializerFactory();
    /**
     * Holds one slot per descriptor element. Slot 0 (keys) is created lazily on first use in
     * PUBLICATION mode, where racing threads may each run the factory but only one result is kept.
     * Slot 1 (values) is null.
     */
    public static final Lazy[] serializers = {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DefaultStateFactory(15)), null};
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // Both elements are added as non-optional, in the same order as bits 0 and 1 of seen in
        // the decoding constructor.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("androidx.savedstate.serialization.serializers.SparseArraySerializer.SparseArraySurrogate", null, 2);
        serialDescriptor.addElement("keys", false);
        serialDescriptor.addElement("values", false);
        descriptor = serialDescriptor;
    }
}
